package com.renvatro.android.smartpanicsNG.features.chat

import android.graphics.Color
import android.os.Bundle
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.ActivityChatBinding
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity

/**
 * Stand-alone chat screen, opened on top of the alarm screen by a chat push. It hosts the chat
 * list in flChat; a tapped chat replaces it there (ItemAdapterChat), and Back returns to the list.
 */
class ChatActivity : RenvaTroActivity() {

    private lateinit var binding: ActivityChatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findAndInitViews()
        setBackgroundImage()
        // Only on first creation; after recreation the fragment manager restores the list or the
        // open chat.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flChat, ChatListFragment())
                .commitNow()
        }
    }

    override fun findAndInitViews() {
        binding.tvTitle.text = getString(R.string.chat).uppercase()
        binding.tvTitle.setTextColor(Color.parseColor(getString(R.string.text_color)))
    }
}
