package com.renvatro.android.smartpanicsNG.features.btbutton.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Last page of the button configuration wizard. Its views (ivWaiting, textPairing,
 * textViewPresioneUnaVez) are looked up and updated by ConfigurationActivity while pairing runs.
 */
public class PairingFragment extends Fragment {

    public static PairingFragment newInstance() {
        return new PairingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pair_bt, container, false);
    }
}
