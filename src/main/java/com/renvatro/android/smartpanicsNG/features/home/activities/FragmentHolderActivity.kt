/*
 * Hosts one home-screen section as a single fragment, chosen from an integer id the caller passes
 * in the intent. The chosen fragment is placed into R.id.container on first creation only. The
 * companion constants are the ids callers use, along with the key they are stored under. An
 * unknown id shows an empty fragment rather than failing.
 */
package com.renvatro.android.smartpanicsNG.features.home.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment
import com.renvatro.android.smartpanicsNG.features.home.fragments.alerts.AlertsFragment
import com.renvatro.android.smartpanicsNG.features.home.fragments.command.CommandFragment
import com.renvatro.android.smartpanicsNG.features.home.fragments.empty.EmptyFragment
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.VideosFragment

class FragmentHolderActivity : RenvaTroActivity(){

    override fun findAndInitViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder_activity)
        setBackgroundImage()
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment that was already there, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            // A missing extra defaults to ACCOUNTS_FRAGMENT (0), and an id outside 0..5, such as
            // 9, falls through to EmptyFragment.
            val activityId = intent.getIntExtra(EXTRA_ACTIVITY_ID, ACCOUNTS_FRAGMENT)
            val fragment: Fragment = when(activityId) {
                ACCOUNTS_FRAGMENT -> AccountsFragment()
                MOVILES_FRAGMENT -> MovilesFragment()
                GROUP_FRAGMENT -> GroupFragment()
                ALERTS_FRAGMENT -> AlertsFragment()
                VIDEOS_FRAGMENT -> VideosFragment()
                COMMAND_FRAGMENT -> CommandFragment()
                else -> {
                    EmptyFragment()
                }
            }
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }

    /**
     * Callers put one of these ids under EXTRA_ACTIVITY_ID in the intent that starts this
     * activity.
     */
    companion object {
        const val ACCOUNTS_FRAGMENT = 0
        const val MOVILES_FRAGMENT = 1
        const val GROUP_FRAGMENT = 2
        const val ALERTS_FRAGMENT = 3
        const val VIDEOS_FRAGMENT = 4
        const val COMMAND_FRAGMENT = 5

        const val EXTRA_ACTIVITY_ID = "EXTRA_ACTIVITY_ID"
    }
}
