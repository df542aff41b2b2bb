/*
 * Fills an osmdroid info window bubble for an account entry that is either a device (type 3) or a
 * pet, and makes a tap on the bubble open GroupMemberActivity for that entry. onOpen reads the
 * title and a formatted timestamp from the entry's device or pet data. For a device without an
 * IMEI it grays the text, and a tap does nothing. The click handler passes the entry to the
 * activity as a Parcelable extra together with its type.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.CuentaModel;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.tgroup.GroupMemberActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class SmartPanicInfoWindow extends InfoWindow {

    Context context;
    CuentaModel smartPanic;
    SimpleDateFormat format, formatHour;

    public SmartPanicInfoWindow(Context context, int layoutResId, MapView mapView, CuentaModel smartPanic) {
        super(layoutResId, mapView);
        this.smartPanic = smartPanic;
        this.context = context;

        // Locale.US keeps the digits of the dd/MM/yyyy HH:mm:ss timestamp independent of the
        // device locale.
        format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    }

    @Override
    public void onOpen(Object item) {

        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.bubble_layout);
        TextView title = (TextView) mView.findViewById(R.id.bubble_title);
        TextView description = (TextView) mView.findViewById(R.id.bubble_description);
        // subdescription is only recolored here, never given text.
        TextView subdescription = (TextView) mView.findViewById(R.id.bubble_subdescription);

        // En el caso de tipo dispositivo (3)
        if (smartPanic.getType() == 3) {

            // validar si el dispositivo tiene configurado el IMEI si no es asi mostrar en color gris el globo
            if (smartPanic.getCuentasegumiento().getImei().equals("")) {
                int color = ContextCompat.getColor(context, R.color.light_gray);
                title.setTextColor(color);
                description.setTextColor(color);
                subdescription.setTextColor(color);
            }

        }

        // Both texts default to empty, so a pet without a raw date shows only its name.
        String txtTitle = "";
        String txtDescription = "";

        if (smartPanic.getType() == 3) {
            txtTitle = smartPanic.getCuentasegumiento().getNombre();
            txtDescription = format.format(smartPanic.getCuentasegumiento().getFechaHora());
        } else {
            txtTitle = smartPanic.getPet().getNombre();
            if (smartPanic.getPet().getRawFechaHora() != null) txtDescription = format.format(smartPanic.getPet().getRawFechaHora());
        }

        title.setText(txtTitle);
        description.setText(txtDescription);

        // Configurar el click para el dispositivo y para el PET

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh intent, and onOpen attaches a new listener on every
                // open, replacing the previous one; smartPanic is read at tap time.
                Intent intent = new Intent(context, GroupMemberActivity.class);
                if (smartPanic.getType() == 3) {

                    // si el dispositivo no tiene configurado el IMEI no se abre el detalle
                    if (smartPanic.getCuentasegumiento().getImei().equals("")) {
                        return;
                    }

                    // A device entry is copied field by field into a new SmartPanic, which is what
                    // goes out as DEVICE_OBJECT; the account name fills both the name and the
                    // user-name fields.
                    SmartPanic dev = new SmartPanic();
                    dev.setImei(smartPanic.getCuentasegumiento().getImei());
                    dev.setCuentaId(smartPanic.getCuentasegumiento().getCuentaId());
                    dev.setNombre(smartPanic.getCuentasegumiento().getNombre());
                    dev.setId(smartPanic.getCuentasegumiento().getId());
                    dev.setUsucNombre(smartPanic.getCuentasegumiento().getNombre());
                    dev.setPushToken(smartPanic.getCuentasegumiento().getPushToken());
                    dev.setUsuiId(smartPanic.getCuentasegumiento().getUsuiId());
                    dev.setUsuiIdCuenta(smartPanic.getCuentasegumiento().getUsuiIdCuenta());
                    dev.setGroupEnabled(smartPanic.getCuentasegumiento().getGroupEnabled());
                    dev.setHabilitarMultimedia(smartPanic.getCuentasegumiento().getHabilitarMultimedia());
                    dev.setEnvioAudioAuto(smartPanic.getCuentasegumiento().getEnvioAudioAuto());
                    dev.setEnvioVideoAuto(smartPanic.getCuentasegumiento().getEnvioVideoAuto());
                    intent.putExtra("DEVICE_OBJECT", dev);

                } else {
                    // A pet is sent as-is under the same key; TYPE_OBJECT carries the type that
                    // tells the two cases apart.
                    intent.putExtra("DEVICE_OBJECT", (Parcelable) smartPanic.getPet());
                }
                intent.putExtra("TYPE_OBJECT", smartPanic.getType());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Closing needs no cleanup here.
     */
    @Override
    public void onClose() {

    }
}
