/*
 * Lets the user choose which vehicles are shown. It reads the device list and a list of
 * MovilSeleccionado entries from JSON intent extras, and MovilCuentaAdapter edits the visibility
 * of those entries in place. The All and None buttons set every entry to VISIBLE or INVISIBLE. The
 * accept button serializes the same edited list back under SELECTED_FILTERS with RESULT_OK. The
 * adapter and the buttons share one list object, so any change made through either is what gets
 * returned.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilSeleccionado;

import java.lang.reflect.Type;
import java.util.List;

public class FiltroMovilesCuentaActivity extends RenvaTroActivity {

    static final String TAG = FiltroMovilesCuentaActivity.class.getSimpleName();

    public final static String DEVICES = "DEVICES";
    public final static String SELECTED_FILTERS = "SELECTED_FILTERS";

    /**
     * Used only for its size in the All and None handlers.
     */
    List<Movil> list;

    List<MovilSeleccionado> selected;

    RecyclerView listView;
    AppCompatButton allButton;
    AppCompatButton noneButton;
    AppCompatButton filterButton;
    MovilCuentaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filtro_moviles_cuenta);

        Log.d(TAG,"onCreate");

        setBackgroundImage();

        Type listType = new TypeToken<List<Movil>>(){}.getType();
        list = new Gson().fromJson(getIntent().getStringExtra(DEVICES), listType);

        Type listTypeIndexes = new TypeToken<List<MovilSeleccionado>>(){}.getType();
        selected = new Gson().fromJson(getIntent().getStringExtra(SELECTED_FILTERS), listTypeIndexes);

        findAndInitViews();
    }

    @Override
    protected void findAndInitViews() {
        listView = findViewById(R.id.listMoviles);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mLayoutManager);

        // The constructor stores selected itself rather than a copy, which is why the accept
        // button can return selected directly.
        adapter = new MovilCuentaAdapter(this, selected, () -> { });
        listView.setAdapter(adapter);

        allButton = findViewById(R.id.buttonAll);
        noneButton = findViewById(R.id.buttonNone);
        filterButton = findViewById(R.id.buttonAccept);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(SELECTED_FILTERS, new Gson().toJson(selected));
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts up to list.size() but indexes into selected, so selected needs at least
                // that many entries or get throws IndexOutOfBoundsException.
                for (int x = 0; x < list.size(); x++) {
                    selected.get(x).setVisibility(View.VISIBLE);
                }
                // These entries were changed directly rather than through the adapter, so the
                // whole list is redrawn to update the radio buttons.
                adapter.notifyDataSetChanged();
            }
        });


        noneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int x = 0; x < list.size(); x++) {
                    selected.get(x).setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
