/*
 * Lists vehicles with a parking-mode switch for each. onCreate reads two JSON extras from the
 * launching intent. findAndInitViews then hands the SELECTED_FILTERS list to
 * ControlParkingAdapter, which carries out the server updates itself. The callback given to the
 * adapter is empty, so the screen takes no action on either success or failure.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.domain.awcc.MovilParkinglot;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilSeleccionado;

import java.lang.reflect.Type;
import java.util.List;

public class ControlParkingModeActivity extends RenvaTroActivity {

    static final String TAG = FiltroMovilesCuentaActivity.class.getSimpleName();

    public final static String DEVICES = "DEVICES";
    public final static String SELECTED_FILTERS = "SELECTED_FILTERS";

    List<MovilParkinglot> list;

    List<MovilSeleccionado> selected;

    RecyclerView listView;
    ControlParkingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.control_parking_mode_activity);

        Log.d(TAG,"onCreate");

        setBackgroundImage();

        Type listType = new TypeToken<List<Movil>>(){}.getType();
        list = new Gson().fromJson(getIntent().getStringExtra(DEVICES), listType);

        Type listTypeIndexes = new TypeToken<List<MovilSeleccionado>>(){}.getType();
        // Only this list feeds the adapter. The extra must be present: when it is missing, Gson
        // returns null, and the adapter's size call then throws.
        selected = new Gson().fromJson(getIntent().getStringExtra(SELECTED_FILTERS), listTypeIndexes);

        findAndInitViews();
    }

    @Override
    protected void findAndInitViews() {
        listView = findViewById(R.id.listMoviles);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mLayoutManager);

        // The adapter keeps this list by reference, and each switch change writes its parking flag
        // into these entries.
        adapter = new ControlParkingAdapter(this, selected, new ControlParkingAdapter.IControlParking() {
            @Override
            public void onCkeck(boolean value) {
            }
        });


        listView.setAdapter(adapter);

    }
}
