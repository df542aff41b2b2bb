/*
 * Lets the user choose which vehicle states to filter by. onCreate reads the state list and the
 * previously ticked positions from JSON intent extras. findAndInitViews ticks those positions in
 * EstadoMovilCuentaAdapter before attaching it. The accept button returns the adapter's sorted
 * ticked positions as JSON under SELECTED_FILTERS with RESULT_OK and closes the screen. Leaving
 * the screen any other way sets no result here.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.MovilFiltroEstado;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;

import java.lang.reflect.Type;
import java.util.List;

public class FiltroEstadoMovilesCuentaActivity extends RenvaTroActivity {

    static final String TAG = FiltroEstadoMovilesCuentaActivity.class.getSimpleName();

    public final static String STATES = "STATES";
    public final static String SELECTED_FILTERS = "SELECTED_FILTERS";

    List<MovilFiltroEstado> list;
    List<Integer> selected;

    RecyclerView listView;
    AppCompatButton filterButton;

    EstadoMovilCuentaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filtro_estado_moviles_cuenta);

        Log.d(TAG,"onCreate");

        setBackgroundImage();

        Type listType = new TypeToken<List<MovilFiltroEstado>>(){}.getType();
        list = new Gson().fromJson(getIntent().getStringExtra(STATES), listType);

        Type listTypeIndexes = new TypeToken<List<Integer>>(){}.getType();
        // Positions ticked on an earlier visit, for example [0, 2]. The extra must be present,
        // because the loop below iterates over it directly.
        selected = new Gson().fromJson(getIntent().getStringExtra(SELECTED_FILTERS), listTypeIndexes);

        findAndInitViews();
    }

    @Override
    protected void findAndInitViews() {
        listView = findViewById(R.id.listMoviles);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mLayoutManager);
        // The refresh callback does nothing, so the ticks are only passed on when the user
        // accepts.
        adapter = new EstadoMovilCuentaAdapter(this, list, () -> { });
        // Each index is ticked before the adapter is attached, so the first draw already shows
        // them. An index beyond the list is kept in the set and returned again, but it never
        // appears as a row.
        for(Integer index : selected)
            adapter.setSelectedIndex(index, true);

        listView.setAdapter(adapter);

        filterButton = findViewById(R.id.buttonAccept);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    Intent returnIntent = new Intent();
                    // Sends positions rather than states, so the values refer to the order of the
                    // list passed in under STATES.
                    returnIntent.putExtra(SELECTED_FILTERS, new Gson().toJson(adapter.getSelectedIndexes()));
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        TextView tvTitle = findViewById(R.id.textViewTitle);
        // The title text and separator take their colour from the text_color string resource.
        // Color.parseColor throws IllegalArgumentException if that string is not a valid colour.
        tvTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));

        View view = findViewById(R.id.view_separador_title);
        view.setBackgroundColor(Color.parseColor(getString(R.string.text_color)));
    }
}
