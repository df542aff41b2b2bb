/*
 * Fragment showing the current server's IP, port, name and phone from application server data, and
 * re-running login with that stored name and phone on the test button. On success it stores the
 * response, starts the geolocation check, fetches mail sender, modules and geofences, then pops
 * itself. With no account it unregisters geofences, clears data and shows a non-cancelable dialog
 * whose accept sends a broadcast. The latest observer is kept so onDestroyView can dispose it.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetGeoFencesUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetMailSenderUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetModulesUseCase;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ServerFragment extends Fragment {

    static final String TAG = ServerFragment.class.getSimpleName();
    private TextView labelName, labelPuerto, labelIp, labelTelefono;
    private RelativeLayout mLoadingLayout;
    /**
     * Holds the observer of the most recent tap only; each tap overwrites it before the login
     * runs.
     */
    private DisposableObserver mLoginObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        View v = inflater.inflate(R.layout.connection_server_configure_fragment, container, false);
        findAndInitViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Null when the button was never tapped.
        if (mLoginObserver != null) {
            mLoginObserver.dispose();
        }
        super.onDestroyView();
    }

    protected void findAndInitViews(View v) {
        labelIp = v.findViewById(R.id.labelIp);
        labelPuerto = v.findViewById(R.id.labelPuerto);
        labelName = v.findViewById(R.id.labelName);
        labelTelefono = v.findViewById(R.id.labelTelefono);
        mLoadingLayout = v.findViewById(R.id.view_loading);
        ImageView imageViewBack = v.findViewById(R.id.btnCerrar);

        // Labels are filled only when an IP is stored; otherwise the layout's own text stays.
        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            labelIp.setText("IP: " + RenvaTroApplication.getAppServerData().getIp());
            labelPuerto.setText(getString(R.string.port_ios) + ": " + RenvaTroApplication.getAppServerData().getPort());
            labelName.setText(getString(R.string.name_android) + ": " + RenvaTroApplication.getAppServerData().getName());
            labelTelefono.setText(getString(R.string.phone_number_ios) + ": " + RenvaTroApplication.getAppServerData().getPhone());
        }

        CardView buttonSetAlarmFromServer = v.findViewById(R.id.buttonTest);
        buttonSetAlarmFromServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAlarmData();
            }
        });

        // The close icon pops this fragment off the parent manager's back stack.
        imageViewBack.setOnClickListener(view -> {
            getParentFragmentManager().popBackStack();
        });
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Logs in with the server data's name and phone as the login body, showing the overlay until a
     * result or error arrives.
     */
    private void setAlarmData() {
        showLoading();

        DisposableObserver mDisposableObserver = new DisposableObserver<LoginResponse>() {

            @Override
            public void onNext(LoginResponse loginResponse) {
                // The overlay is hidden only if currently shown.
                if (mLoadingLayout.isShown()) {
                    hideLoading();
                }

                // No account: geofences are unregistered and all data cleared before the dialog
                // appears. The cast requires the host to be a RenvaTroActivity.
                if (loginResponse.getSmartPanic() == null) {
                    new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                    Toast.makeText(requireContext(), getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();

                    ((RenvaTroActivity)getActivity()).unregisterGeofences();
                    RenvaTroApplication.getAppContext().clearData();
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setMessage(R.string.nak_message);
                    // Not cancelable and not dismissible from outside, so accept and its broadcast
                    // are the only way out.
                    builder.setCancelable(false)
                            .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST");
                                    requireActivity().sendBroadcast(intent);
                                }
                            });
                    // Any exception from creating or showing the dialog is printed and otherwise
                    // ignored.
                    try {
                        AlertDialog alertExit = builder.create();
                        alertExit.setCanceledOnTouchOutside(false);
                        alertExit.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The response is stored before the follow-up fetches start, and the fragment
                    // closes after a success toast.
                    RenvaTroApplication.getAppContext().setLoginResponse(loginResponse, false);
                    RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
                    new GetMailSenderUseCase().execute(null);
                    new GetModulesUseCase().execute(null);
                    new GetGeoFencesUseCase().getGeoFences(null);
                    Toast.makeText(requireContext(), getResources().getString(R.string.login_ok), Toast.LENGTH_LONG).show();
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the activity's login, an error here is reported once with no retry.
                if (mLoadingLayout.isShown()) {
                    hideLoading();
                }
                new ReadWriteLog().writeOnLog("Unable to connect to the server, contact your provider.");
                Toast.makeText(requireContext(), getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        };

        LoginUseCase loginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        loginUseCase.setLoginBody(new LoginBody(RenvaTroApplication.getAppServerData().getName(), RenvaTroApplication.getAppServerData().getPhone()));
        // Stored before execute so onDestroyView can dispose even a login still in flight.
        mLoginObserver = mDisposableObserver;
        loginUseCase.execute(mDisposableObserver);
    }
}
