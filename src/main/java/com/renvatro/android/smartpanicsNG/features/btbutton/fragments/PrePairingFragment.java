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
 * Second page of the button configuration wizard: how to get the button ready. Entering it starts
 * the scan (ConfigurationActivity.setButtons).
 */
public class PrePairingFragment extends Fragment {

    public static PrePairingFragment newInstance() {
        return new PrePairingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prepair_bt, container, false);
    }
}
