/*
 * Asks the user to confirm archiving and, on a positive answer, calls back its host. onAttach
 * resolves the listener from the parent fragment, or from the hosting context when there is no
 * parent. This lets the dialog work both from a child fragment manager and from an activity. The
 * dialog built in onCreateDialog then calls onDeleteClick on that listener.
 */
package com.renvatro.android.smartpanicsNG.features.inbox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;

public class DeleteWarningDialogFragment extends DialogFragment {

    public interface OnDeleteListener {
        void onDeleteClick();
    }
    OnDeleteListener mListener;


    public static DeleteWarningDialogFragment newInstance() {
        return new DeleteWarningDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the parent fragment exists but does not implement OnDeleteListener, the cast
            // fails and is rethrown with a clearer message instead of falling back to the
            // activity.
            mListener = (OnDeleteListener) getParentFragment();
            if (mListener == null) {
                // Without a parent fragment, the activity is the listener.
                mListener = (OnDeleteListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling context must implement OnDeleteListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // CustomDialog reports its result as an Object. It is cast to Boolean, and only true
        // triggers onDeleteClick.
        CustomDialog dialog = new CustomDialog(requireContext(), null,
                getString(R.string.archiving_message_question), true, getString(R.string.delete), (Object result) -> {
                    Boolean resultado = (Boolean) result;
                    if (resultado) mListener.onDeleteClick();
                });

        return dialog;
    }
}
