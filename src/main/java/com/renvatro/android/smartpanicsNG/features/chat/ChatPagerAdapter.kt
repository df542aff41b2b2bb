/*
 * Gives a ViewPager2 one page per entry in titles, so two pages. Every position, including any out
 * of range, gets a new ChatListFragment, and the pages are identical.
 */
package com.renvatro.android.smartpanicsNG.features.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChatPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val titles = arrayOf("Chat abiertos","Chats anteriores")

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0-> ChatListFragment()
            1-> ChatListFragment()
            else -> ChatListFragment()
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
