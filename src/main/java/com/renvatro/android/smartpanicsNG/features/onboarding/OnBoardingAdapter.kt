/*
 * Supplies ViewPager2 with the onboarding pages and creates a new fragment for a position whenever
 * the pager asks for it.
 */
package com.renvatro.android.smartpanicsNG.features.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvatro.android.smartpanicsNG.features.onboarding.fragments.OnBoarding1Fragment
import com.renvatro.android.smartpanicsNG.features.onboarding.fragments.OnBoarding2Fragment
import com.renvatro.android.smartpanicsNG.features.onboarding.fragments.OnBoarding3Fragment

/**
 * The three onboarding pages, in order.
 */
class OnBoardingAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Must match createFragment: positions 0 and 1 give pages 1 and 2, and any other position
     * gives page 3.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> OnBoarding1Fragment()
        1 -> OnBoarding2Fragment()
        else -> OnBoarding3Fragment()
    }
}
