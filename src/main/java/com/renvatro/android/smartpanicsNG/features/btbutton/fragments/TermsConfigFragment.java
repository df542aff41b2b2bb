/*
 * Supplies the wizard's first page by inflating its layout; the fragment keeps no state and has no
 * logic of its own.
 */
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
 * First page of the button configuration wizard: the explanation of what pairing a button does.
 */
public class TermsConfigFragment extends Fragment {

    public static TermsConfigFragment newInstance() {
        return new TermsConfigFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_terms_config_bt, container, false);
    }
}
