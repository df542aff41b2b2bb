/*
 * Shows the installed app's versionName with the literal "-620" appended, plus a close button that
 * pops the back stack.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;

public class VersionFragment extends Fragment {

    static final String TAG = VersionFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.fragment_version, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.tvVersion);
        ImageView close = view.findViewById(R.id.btnCerrar);
        try {
            String version = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
            // For example, versionName "2.1.0" is shown as "2.1.0-620".
            textView.setText(version + "-620");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the text view keeps its layout text; the close button
            // is wired after the try, so it works either way.
            e.printStackTrace();
        }
        close.setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }

}
