/*
 * Shows one switch per selected vehicle and turns each tap on a switch into a confirmed server
 * update of that vehicle's parking mode. Binding sets each switch from the vehicle's stored
 * parking flag. A tap opens a confirmation dialog, and a refusal puts the switch back. On
 * confirmation, putParkinglotData fetches the vehicle record with a GET, sets its parking flag and
 * sends the record back with a PUT. The screen learns the outcome only through
 * IControlParking.onCkeck, which receives true or false.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.MovilParkinglot;
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilSeleccionado;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.List;

public class ControlParkingAdapter extends RecyclerView.Adapter<ControlParkingAdapter.MovilViewHolder> {

    /**
     * Rows to show. This is the caller's own list object, and setSelectedIndex and
     * putParkinglotData change its entries in place.
     */
    List<MovilSeleccionado> list;
    Context context;

    Gson gson = new Gson();

    IControlParking iControlParking;

    /**
     * Holds only the most recent GET. Each confirmed switch change replaces it.
     */
    HttpGetRequest requestGetData;

    /**
     * The row view most recently inflated. Each onCreateViewHolder call overwrites it.
     */
    View v;

    /**
     * Flips the row's visibility and then redraws every row. VISIBLE becomes INVISIBLE, and any
     * other stored value, such as INVISIBLE or GONE, becomes VISIBLE.
     */
    public void setSelectedIndex(int position) {
        //setear objeto con info
        int visibility = list.get(position).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;

        //update object
        list.get(position).setVisibility(visibility);

        notifyDataSetChanged();
    }

    public ControlParkingAdapter(Context context, List<MovilSeleccionado> list, IControlParking iControlParking) {
        this.list = list;
        this.context = context;
        this.iControlParking = iControlParking;
    }

    @NonNull
    @Override
    public MovilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_parking, parent, false);

        return new MovilViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final @NonNull MovilViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument. The click
        // listener later acts on the pos and seleccionado captured here.
        final int pos = holder.getAdapterPosition();

        final MovilSeleccionado seleccionado = list.get(pos);

        // putParkinglotData sets the local flag before its requests run, so a rebind shows the
        // state that was asked for.
        holder.checkParkingMode.setChecked(seleccionado.getMovil().getParkingLot());

        // The click has already toggled the switch, so isChecked gives the state the user is
        // asking for. Both branches ask for confirmation, with a title chosen from that state.
        holder.checkParkingMode.setOnClickListener(view -> {
            int tittle = holder.checkParkingMode.isChecked() ? R.string.activate_parking_mode : R.string.deactivate_parking_mode;

            if(holder.checkParkingMode.isChecked())
            {
                CustomDialog customDialog = new CustomDialog(context, null,
                        context.getString(tittle), true, null, o-> {
                    // The dialog result is cast to Boolean. True sends the change, and false
                    // unchecks the switch again to undo the tap.
                    Boolean response = (Boolean) o;
                    if (response) {
                        putParkinglotData(true, seleccionado);
                    } else {
                        holder.checkParkingMode.setChecked(false);
                    }
                });
                customDialog.show();
            }else
            {
                CustomDialog customDialog = new CustomDialog(context, null,
                        context.getString(tittle), true, null, o-> {
                    Boolean response = (Boolean) o;
                    if (response) {
                        putParkinglotData(false, seleccionado);
                    } else {
                        // A refusal here re-checks the switch, undoing a tap that turned it off.
                        holder.checkParkingMode.setChecked(true);
                    }
                });
                customDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sets the local flag first, so it stays changed even if the requests fail. It then GETs
     * ip:port/rest/dispositivomovil/<movilId> with a timestamp parameter appended. The PUT path
     * uses the id read from the GET response rather than movilId.
     */
    private void putParkinglotData(Boolean switchState, MovilSeleccionado seleccionado) {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String ip = RenvaTroApplication.getAppServerData().getIp();

        seleccionado.getMovil().setParkingLot(switchState);
        String url = ip + ":" + port
                + "/rest/dispositivomovil/"
                + seleccionado.getMovil().getMovilId();

        url += Util.getTimeStampParam(true);

        RenvaTroApplication.getAppConfigData().getAwccUserToken();
        requestGetData = new HttpGetRequest(url, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                if (success)
                {
                    // If the GET body parses to null, the NullPointerException catch ends the flow
                    // and reports the failure to the listener.
                    try {
                        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
                        String ip = RenvaTroApplication.getAppServerData().getIp();

                        // Only the parking flag is changed. The rest of the fetched record is sent
                        // back as received.
                        MovilParkinglot parkinglot = gson.fromJson(result, MovilParkinglot.class);
                        parkinglot.setParkingLot(switchState);
                        String urlPutParkinglot = ip + ":" + port
                                + "/rest/dispositivomovil/"
                                + parkinglot.getId();

                        urlPutParkinglot += Util.getTimeStampParam(true);

                        RenvaTroApplication.getAppConfigData().getAwccUserToken();

                        // Sends the whole record as JSON, using the same HYBRID token type as the
                        // GET.
                        new HttpPutStringRequest(urlPutParkinglot, "application/json", gson.toJson(parkinglot), new HttpRequestListener() {
                            @Override
                            public void onRequestFinished(boolean success, String result) {
                                if (success) {
                                    Log.d("resultPut", result.toString());
                                } else {
                                    Log.d("resultPut", result.toString());
                                }
                                // The listener is told the result whether the PUT succeeds or
                                // fails. A failed GET is reported to it as well.
                                iControlParking.onCkeck(success);
                            }

                            @Override
                            public void onProgressUpdated(int progressPercentage) {

                            }
                        }, TokenType.HYBRID).execute();
                    } catch (NullPointerException npe) {
                        iControlParking.onCkeck(false);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Any other failure while parsing the record or building the PUT is
                        // printed and reported as false.
                        iControlParking.onCkeck(false);
                    }
                } else {
                    iControlParking.onCkeck(false);
                }
            }

            @Override
            public void onProgressUpdated(int progressPercentage) {

            }
        }, TokenType.HYBRID);
        requestGetData.execute();

    }

    public static class MovilViewHolder extends RecyclerView.ViewHolder {

        SwitchCompat checkParkingMode;


        public MovilViewHolder(@NonNull View itemView) {
            super(itemView);
            checkParkingMode = itemView.findViewById((R.id.switchParkingMode));

        }
    }

    /**
     * Through this callback the screen learns whether a confirmed parking change reached the
     * server. False covers a failed GET, a failed parse and a failed PUT.
     */
    public interface IControlParking {

        void onCkeck(boolean value);
    }
}
