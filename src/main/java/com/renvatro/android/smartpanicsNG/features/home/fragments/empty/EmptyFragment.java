package com.renvatro.android.smartpanicsNG.features.home.fragments.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.databinding.FragmentEmptyBinding;

/**
 * Blank placeholder page, shown when no home tab is enabled or an unknown screen is asked for.
 */
public class EmptyFragment extends Fragment {

    public EmptyFragment() {
    }

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentEmptyBinding.inflate(inflater, container, false).getRoot();
    }
}
