/*
 * Map, location updates and favourites all feed setDestination, which stores the point under the
 * pin, shows its coordinates and then the geocoded address, and refreshes the walking-time
 * estimate. myPosition comes from the location delegate: the first reading centres the map, and
 * later ones only recompute the estimate. Favourites live in an in-memory list that is rewritten
 * to SharedPreferences as JSON after each add, rename or delete. accept needs both points and
 * passes the destination and minutes to the on-my-way service. onDestroy stops location updates
 * and cancels any pending address lookup.
 */
package com.renvatro.android.smartpanicsNG.features.alarmonmyway;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.databinding.ActivitySelectAddressBinding;
import com.renvatro.android.smartpanicsNG.databinding.DestinationAddressNameDialogBinding;
import com.renvatro.android.smartpanicsNG.domain.DestinationAddress;
import com.renvatro.android.smartpanicsNG.features.alarmonmyway.destinationaddress.DestinationAddressAdapter;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.SearchAddressActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager;
import com.renvatro.android.smartpanicsNG.location.LocationManagerDelegate;
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * "On my way" with a destination: the user moves the map under the centre pin (or picks a saved
 * favourite) to choose where they are going. The estimated travel time from the current position
 * is shown, and accepting starts the on-my-way timer with destination tracking on and that time.
 * Favourite destinations (name and position) are kept on the phone; the address line opens an
 * address search (Places autocomplete) whose chosen place goes under the pin.
 */
public class SelectAddressActivity extends MyBaseActivity implements OnMapReadyCallback, LocationManagerDelegate {

    private static final String TAG = SelectAddressActivity.class.getSimpleName();

    /**
     * Private preference file holding one key, the favourites list as a JSON array.
     */
    private static final String PREFERENCES_NAME = "destination_addresses";
    private static final String KEY_FAVOURITES = "favourites";

    /** Walking pace used for the estimate, in metres per minute (5 km/h). */
    private static final double METERS_PER_MINUTE = 5000d / 60d;
    /** The on-my-way timer accepts at most 6 hours, and is never shorter than 5 minutes. */
    private static final int MIN_MINUTES = 5;
    private static final int MAX_MINUTES = 6 * 60;
    /**
     * Street-level zoom used whenever the code moves the camera.
     */
    private static final float DEFAULT_ZOOM = 16f;

    private ActivitySelectAddressBinding binding;
    private GoogleMap map;
    /**
     * Last valid position; null until the first one arrives, which also decides whether an update
     * recentres the map.
     */
    private LatLng myPosition;
    /**
     * Point under the centre pin, set only through setDestination.
     */
    private LatLng destination;
    /**
     * 0 means no estimate. It is 0 only while a point is missing, and accept refuses to start
     * then.
     */
    private int estimatedMinutes = 0;
    /**
     * Kept so the lookup for the previous point can be cancelled when a new point is set.
     */
    private ReverseGeocoder reverseGeocoder;

    private final List<DestinationAddress> favourites = new ArrayList<>();
    private DestinationAddressAdapter favouritesAdapter;
    /**
     * Index of the favourite being renamed, or -1 while the rename panel is closed.
     */
    private int editingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "onCreate");

        findAndInitViews();
        setBackgroundImage();

        // Reuses a map fragment already in the container, such as one restored by the fragment
        // manager, so a second map is not stacked on top.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(binding.layoutMap.getId());
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // commitNow attaches the fragment synchronously, so getMapAsync below runs on a
            // fragment that is already added.
            getSupportFragmentManager().beginTransaction().replace(binding.layoutMap.getId(), mapFragment).commitNow();
        }
        mapFragment.getMapAsync(this);

        // Location and map readiness can arrive in either order; moveTo and onMapReady each handle
        // the other not being ready yet.
        CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null);
    }

    private void findAndInitViews() {
        binding.tvTitle.setText(getString(R.string.on_the_go).toUpperCase());
        binding.tvTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));
        binding.dialogOnmywayTxt.setText(getString(R.string.complete_location));
        binding.textViewAddress.setText(getString(R.string.getting_location_android));
        binding.textViewEstimate.setText("");
        binding.tvAccept.setText(getString(R.string.accept));

        // The back arrow, the close button and the title row all leave the same way, with the
        // push-up animation.
        binding.btnVolver.setOnClickListener(v -> close());
        binding.btnCerrar.setOnClickListener(v -> close());
        binding.llBackTitle.setOnClickListener(v -> close());

        // With no position yet, the button asks the location manager again instead of moving the
        // camera.
        binding.buttonCenter.setOnClickListener(v -> {
            if (myPosition != null) {
                moveTo(myPosition, true);
            } else {
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null);
            }
        });
        binding.buttonAccept.setOnClickListener(v -> accept());
        // The address line opens the address search; the place chosen there goes under the pin.
        binding.addressLayout.setOnClickListener(v -> searchAddress());
        binding.textViewAddress.setOnClickListener(v -> searchAddress());

        // Favourites: the star saves the point under the pin; the list button shows or hides them.
        loadFavourites();
        favouritesAdapter = new DestinationAddressAdapter(favourites, this, new DestinationAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hiding the list first uncovers the map. moveTo then makes the saved point the
                // destination.
                DestinationAddress item = favourites.get(position);
                binding.llFav.setVisibility(View.GONE);
                moveTo(new LatLng(item.getLatitude(), item.getLongitude()), true);
            }

            @Override
            public void onEditItemClick(int position) {
                // Remembers the row so renameFavourite replaces that entry, and fills the panel
                // with the current name.
                editingPosition = position;
                binding.etNameFav.setText(favourites.get(position).getName());
                binding.llFavOptions.setVisibility(View.VISIBLE);
                binding.etNameFav.requestFocus();
            }

            @Override
            public void onDeleteItemClick(int position) {
                DestinationAddress item = favourites.get(position);
                // After confirmation the entry is removed as an object, not by the index captured
                // earlier. The list is then saved and the adapter refreshed.
                new CustomDialog(SelectAddressActivity.this, null, getString(R.string.delete) + " " + item.getName() + "?",
                        true, getString(R.string.delete), result -> {
                    if ((Boolean) result) {
                        favourites.remove(item);
                        saveFavourites();
                        favouritesAdapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
        binding.rvFav.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFav.setAdapter(favouritesAdapter);
        // Both favourite panels start hidden. The list button toggles the list, and the edit
        // action opens the rename panel.
        binding.llFav.setVisibility(View.GONE);
        binding.llFavOptions.setVisibility(View.GONE);
        binding.llBtnFav.setOnClickListener(v ->
                binding.llFav.setVisibility(binding.llFav.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.favButton.setOnClickListener(v -> askFavouriteName());

        // The keyboard's Done key confirms a rename just like the panel's close button. Other
        // actions are left to the default handling.
        binding.etNameFav.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                renameFavourite();
                return true;
            }
            return false;
        });
        binding.btnCerrarFavOptions.setOnClickListener(v -> renameFavourite());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        // The destination is whatever lies under the centre pin once the map stops moving.
        map.setOnCameraIdleListener(() -> setDestination(map.getCameraPosition().target));
        // If a position arrived before the map, moveTo could only set the destination; the camera
        // is centred on that position here.
        if (myPosition != null) {
            moveTo(myPosition, false);
        }
    }

    private void searchAddress() {
        // The search screen is added as a fragment over the content area and pushed on the back
        // stack, so back closes it.
        SearchAddressActivity search = new SearchAddressActivity();
        search.setSearchListener(place -> {
            // Pops the search fragment before moving, returning to the map with the chosen place
            // under the pin.
            getSupportFragmentManager().popBackStack();
            moveTo(new LatLng(place.getLocation().getLatitude(), place.getLocation().getLongitude()), true);
        });
        getSupportFragmentManager().beginTransaction().add(binding.vieContentPage.getId(), search)
                .addToBackStack(null).commit();
    }

    private void moveTo(LatLng position, boolean animate) {
        // Before the map is ready only the destination is stored. onMapReady later centres on
        // myPosition, not on this point.
        if (map == null) {
            setDestination(position);
            return;
        }
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
        }
        // The pin now points there; the camera-idle callback will confirm the same point.
        setDestination(position);
    }

    // region location

    @Override
    public void locationManagerFinishedWithCoords(CustomLocationManager manager, Double longitude, Double latitude,
                                                  float accuracy, String method, float bearing, float speed) {
        // The OFF method or missing coordinates are treated as location being disabled. The
        // previous position, if any, is kept.
        if ("OFF".equals(method) || latitude == null || longitude == null) {
            Toast.makeText(this, R.string.message_gps, Toast.LENGTH_LONG).show();
            return;
        }
        // Only the first reading moves the camera, so later updates do not pull the map away from
        // a point the user chose.
        boolean first = myPosition == null;
        myPosition = new LatLng(latitude, longitude);
        if (first) {
            moveTo(myPosition, false);
        } else {
            updateEstimate();
        }
    }

    @Override
    public void locationManagerFinishedWithError() {
        Toast.makeText(this, R.string.activate_on_my_way_tracking_alert, Toast.LENGTH_LONG).show();
    }

    // endregion

    private void setDestination(LatLng position) {
        destination = position;
        // Five-decimal coordinates show at once. The geocoded address replaces them only if it is
        // non-empty and not "N/A".
        binding.textViewAddress.setText(String.format(Locale.US, "%.5f, %.5f", position.latitude, position.longitude));
        if (reverseGeocoder != null) {
            reverseGeocoder.cancel();
        }
        reverseGeocoder = new ReverseGeocoder(address -> {
            if (address != null && !address.isEmpty() && !address.equals("N/A")) {
                binding.textViewAddress.setText(address);
            }
        }, String.valueOf(position.latitude), String.valueOf(position.longitude));
        reverseGeocoder.execute();
        // Every destination change recomputes the estimate, and so does every later position
        // update.
        updateEstimate();
    }

    /**
     * Straight-line distance at walking pace, rounded up to whole minutes and kept within the
     * timer's range (5 minutes to 6 hours).
     */
    private void updateEstimate() {
        // Without both points there is no estimate; resetting it to 0 keeps accept from starting.
        if (myPosition == null || destination == null) {
            estimatedMinutes = 0;
            binding.textViewEstimate.setText("");
            return;
        }
        float[] results = new float[1];
        // distanceBetween writes the straight-line distance in metres into results[0].
        Location.distanceBetween(myPosition.latitude, myPosition.longitude, destination.latitude, destination.longitude, results);
        // Example: 2300 m / 83.33 m per minute = 27.6, rounded up to 28 minutes. 100 m gives 2
        // minutes, raised to 5. 40 km gives 480 minutes, cut to 360.
        int minutes = (int) Math.ceil(results[0] / METERS_PER_MINUTE);
        estimatedMinutes = Math.max(MIN_MINUTES, Math.min(MAX_MINUTES, minutes));
        // Hours, then zero-padded minutes: 95 minutes shows as "1:35 h" and 360 as "6:00 h".
        binding.textViewEstimate.setText(String.format(Locale.US, "%d:%02d h", estimatedMinutes / 60, estimatedMinutes % 60));
    }

    private void accept() {
        // Refuses until both points exist; estimatedMinutes is then already at least 5.
        if (destination == null || myPosition == null || estimatedMinutes <= 0) {
            Toast.makeText(this, R.string.complete_location, Toast.LENGTH_LONG).show();
            return;
        }
        // The choice is written to the app's own event log before the service starts.
        new ReadWriteLog().writeOnLog("On my way to destination " + destination.latitude + "," + destination.longitude
                + " in " + estimatedMinutes + " min");
        Bundle extras = new Bundle();
        // These extras carry tracking on, the estimated minutes and the destination point to
        // startOnMyWayService.
        extras.putBoolean("DESTINATION_TRACKING_ENABLED", true);
        extras.putInt("DESTINATION_TIME", estimatedMinutes);
        extras.putDouble("DESTINATION_LATITUDE", destination.latitude);
        extras.putDouble("DESTINATION_LONGITUDE", destination.longitude);
        RenvaTroApplication.getAppContext().startOnMyWayService(extras);
        close();
    }

    private void close() {
        finish();
        // Called right after finish so the exit uses the push-up animation instead of the default
        // one.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    public void onBackPressed() {
        // Back closes the open panels one at a time, the rename panel first and then the list,
        // before the default handling runs.
        if (binding.llFavOptions.getVisibility() == View.VISIBLE) {
            binding.llFavOptions.setVisibility(View.GONE);
            editingPosition = -1;
            return;
        }
        if (binding.llFav.getVisibility() == View.VISIBLE) {
            binding.llFav.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    // region favourites

    private void askFavouriteName() {
        // Saving needs a point under the pin.
        if (destination == null) {
            Toast.makeText(this, R.string.complete_location, Toast.LENGTH_LONG).show();
            return;
        }
        DestinationAddressNameDialogBinding dialogBinding = DestinationAddressNameDialogBinding.inflate(getLayoutInflater());
        dialogBinding.labelHint.setText(getString(R.string.name_android));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        // The point is captured when the dialog opens, so moving the map while it is shown does
        // not change what is saved.
        final LatLng point = destination;
        dialogBinding.buttonAccept.setOnClickListener(v -> {
            // A blank name keeps the dialog open with a hint. Duplicate names or places are not
            // checked.
            String name = dialogBinding.inputName.getText() != null ? dialogBinding.inputName.getText().toString().trim() : "";
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.complete_name, Toast.LENGTH_SHORT).show();
                return;
            }
            favourites.add(new DestinationAddress(name, point.latitude, point.longitude));
            saveFavourites();
            favouritesAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void renameFavourite() {
        String name = binding.etNameFav.getText().toString().trim();
        // If the index no longer fits the list, or none is set, the edit is skipped but the panel
        // still closes.
        if (editingPosition >= 0 && editingPosition < favourites.size()) {
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.complete_name, Toast.LENGTH_SHORT).show();
                return;
            }
            DestinationAddress old = favourites.get(editingPosition);
            // A new DestinationAddress takes the old one's slot, keeping its coordinates and its
            // place in the list.
            favourites.set(editingPosition, new DestinationAddress(name, old.getLatitude(), old.getLongitude()));
            saveFavourites();
            favouritesAdapter.notifyDataSetChanged();
        }
        editingPosition = -1;
        binding.llFavOptions.setVisibility(View.GONE);
    }

    private void loadFavourites() {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_FAVOURITES, null);
        // Clearing first keeps a repeated load from duplicating entries.
        favourites.clear();
        if (json != null) {
            try {
                List<DestinationAddress> stored = new Gson().fromJson(json, new TypeToken<List<DestinationAddress>>() {
                }.getType());
                if (stored != null) {
                    favourites.addAll(stored);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "Stored favourites could not be read", e);
            }
        }
    }

    private void saveFavourites() {
        // The whole list is rewritten each time. apply updates the in-memory preferences at once
        // and writes to disk in the background.
        getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_FAVOURITES, new Gson().toJson(favourites)).apply();
    }

    // endregion

    @Override
    protected void onDestroy() {
        // Stops location callbacks so this delegate is not called after the screen is gone.
        CustomLocationManager.stopRetrievingCurrentLocationWithDelegate(this);
        // Cancels the address lookup still pending for the last point.
        if (reverseGeocoder != null) {
            reverseGeocoder.cancel();
        }
        super.onDestroy();
    }
}
