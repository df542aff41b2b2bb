package com.renvatro.android.smartpanicsNG.features.tgroup.tracking;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;

/**
 * Tells the user what the high reporting frequency means (a position every 500 m or 5 minutes)
 * when it is picked while tracking is on. It only informs; the tracking screen keeps the choice.
 */
public class HighFrequencyDialogFragment extends DialogFragment {

    private static final int HIGH_DISTANCE_METERS = 500;
    private static final int HIGH_TIME_MINUTES = 5;

    public static HighFrequencyDialogFragment newInstance() {
        return new HighFrequencyDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getString(R.string.reporting_frequency) + ": "
                + HIGH_DISTANCE_METERS + " m / " + HIGH_TIME_MINUTES + " min";
        // Only the confirm button is shown, and it just closes the dialog.
        return new CustomDialog(requireContext(), getString(R.string.high_frequency), text,
                false, getString(R.string.accept), result -> {
        });
    }
}
