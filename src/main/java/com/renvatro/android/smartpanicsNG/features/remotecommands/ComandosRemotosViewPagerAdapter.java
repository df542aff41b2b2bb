/*
 * Supplies the two pages of the remote-command pager: position 0 builds the command-sending page
 * and any other position builds the sent-commands page. Each new fragment gets its own copy of the
 * extras bundle as arguments. Page titles come from string resources through the stored context.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.ComandosEnviadosFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.EnviarComandosRemotosFragment;

/**
 * Two tabs for one account: the commands that can be sent and the history of sent commands. Both
 * pages get a copy of the extras (ID_CUENTA and NOMBRE_CUENTA of CuentaFragment) as arguments.
 */
public class ComandosRemotosViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_SEND = 0;
    private static final int PAGE_SENT = 1;

    private final Context context;
    private final Bundle extras;

    public ComandosRemotosViewPagerAdapter(FragmentManager fm, Context context, Bundle extras) {
        // Only the visible page reaches the resumed state; the other page is capped at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        // A null extras becomes an empty bundle, so getItem can always copy it.
        this.extras = extras != null ? extras : new Bundle();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == PAGE_SEND) {
            fragment = EnviarComandosRemotosFragment.newInstance();
        } else {
            fragment = ComandosEnviadosFragment.newInstance();
        }
        // Each fragment gets a fresh copy, so changes to one page's arguments don't reach the
        // other page or the shared extras.
        fragment.setArguments(new Bundle(extras));
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching PAGE_SEND and PAGE_SENT.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 gets the sent-commands title; any other position gets the remote-commands
        // title.
        return position == PAGE_SENT
                ? context.getString(R.string.sent_commands)
                : context.getString(R.string.remote_commands);
    }
}
