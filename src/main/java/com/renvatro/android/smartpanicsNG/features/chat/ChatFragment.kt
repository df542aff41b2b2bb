/*
 * Shows one chat room's messages in a grid and lets the user send text to that room. onCreateView
 * reads the room id, user name, date and enable flag from the fragment arguments. It then backs
 * the grid with the shared Globals.Messages list through MessageAdapter. onStart binds ChatService
 * with the room id and asks it for the room history once connected. It also registers MyReceiver,
 * which refreshes the adapter or hides the input row. onStop undoes both and clears the shared
 * list, so onCreateView must run before onStart for the receiver to get real views.
 */
package com.renvatro.android.smartpanicsNG.features.chat

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.chat.adapters.MessageAdapter
import com.renvatro.android.smartpanicsNG.features.chat.helpers.Globals
import com.renvatro.android.smartpanicsNG.service.impl.ChatService

class ChatFragment : Fragment() {
    private val TAG = "ChatFragment"
    private lateinit var _view: View
    var chatService: ChatService? = null
    /**
     * Set from bindService's return value in onStart and again on connection; onStop unbinds only
     * while it is true.
     */
    var mBound: Boolean = false

    var adapter: MessageAdapter? = null

    private lateinit var btnCerrar: ImageView
    private lateinit var labelTitle: TextView
    private lateinit var labelDate: TextView
    var editText: EditText? = null
    private lateinit var llTexto: LinearLayout
    var btnSend: CardView? = null

    /**
     * These start empty and are filled in onCreateView, which runs before onStart, so bindService
     * receives the real room id.
     */
    var idRoom: String = ""
    var nameUser: String = ""
    var date: String = ""
    var spid: String = ""

    var myReceiver: MyReceiver? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    private val mConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder) {
            val binder = service as ChatService.LocalBinder
            // The binder hands back the service for this room id.
            chatService = binder.getService(idRoom)
            mBound = true

            // History is requested only once the binder is available, so every restart reloads the
            // room after onStop has cleared Globals.Messages.
            chatService!!.GetMessageHistory(idRoom)
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            mBound = false
        }
    }

    override fun onStart() {
        super.onStart()
        val intent = Intent(requireContext(), ChatService::class.java)
        intent.putExtra("idRoom", idRoom)
        // bindService's result says whether binding started; mBound is true from here, even before
        // onServiceConnected arrives.
        mBound = requireContext().bindService(
            intent, mConnection,
            Context.BIND_AUTO_CREATE
        )

        // A new receiver is built on each start with the views found in onCreateView, matching the
        // unregister done in onStop.
        myReceiver = MyReceiver(adapter, editText, llTexto)
        val filter = IntentFilter()
        filter.addAction("newMessage")
        filter.addAction("notifyAdapter")
        filter.addAction("com.renvatro.android.smartpanicsNG.features.chat.ENDCHAT")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(requireContext(), myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        unregisterChatService()
        if (mBound) {
            requireContext().unbindService(mConnection)
            mBound = false
        }
        // Emptying the shared list also empties the grid's data; the next connection refills it
        // through GetMessageHistory.
        Globals.Messages.clear()
        super.onStop()
    }

    fun unregisterChatService(){
        requireContext().unregisterReceiver(myReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _view = inflater.inflate(R.layout.fragment_chat, container, false)

        // Calling toString on a null String? yields "null", so a missing argument becomes the text
        // "null" here and in the labels.
        idRoom = arguments?.getString("idRoom").toString()
        nameUser = arguments?.getString("nameUser").toString()
        date = arguments?.getString("date").toString()
        var idEnable = arguments?.getString("idEnable").toString()

        var enable_chat: Boolean = false
        // Only the exact value "1" enables sending; anything else, including a missing argument,
        // hides the input row.
        if (idEnable == "1") enable_chat = true else enable_chat = false

        spid = RenvaTroApplication.getAppGlobalData().userIdInboxMessage

        var gvMessages = _view.findViewById<GridView>(R.id.gvMessages)
        btnCerrar = _view.findViewById<ImageView>(R.id.btnCerrar)
        labelTitle = _view.findViewById<TextView>(R.id.labelTitle)
        labelDate = _view.findViewById<TextView>(R.id.labelDate)
        llTexto = _view.findViewById<LinearLayout>(R.id.llTexto)
        editText = _view.findViewById<EditText>(R.id.editMessage)
        btnSend = _view.findViewById<CardView>(R.id.btnSend)

        labelTitle.text = nameUser.toString()
        labelDate.text = date.toString()

        if(!enable_chat){
            llTexto.visibility = View.GONE
        }
        else{
            labelTitle.setTextColor(Color.GREEN)
        }

        // The grid always scrolls to the bottom when its data changes, keeping the newest message
        // visible.
        gvMessages.transcriptMode = AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL

        adapter = MessageAdapter(
            requireContext(),
            Globals.Messages,
            spid
        )
        gvMessages.adapter = adapter

        btnSend?.setOnClickListener {
            // Empty text is not sent, and while the service is not yet connected the safe call
            // skips sending; the field is cleared in every case.
            if (editText?.text.toString().length > 0) {
                chatService?.Send(idRoom, editText?.text.toString(), idRoom)
            }
            editText?.setText("")
        }

        btnCerrar.setOnClickListener {
            // Closing returns to the previous entry on the fragment back stack.
            parentFragmentManager.popBackStack()
        }

        this.findAndInitViews()

        return _view
    }

    fun findAndInitViews() {
        linearLayoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Holds the fragment's adapter and input views so broadcasts can update them without a
     * fragment reference.
     */
    class MyReceiver(var adapter: MessageAdapter?, var editText: EditText?, var llTexto: LinearLayout?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when(intent.action){
                "notifyAdapter" -> {
                    adapter?.notifyDataSetChanged()
                }
                "com.renvatro.android.smartpanicsNG.features.chat.ENDCHAT" -> {
                    enableRoom(false)
                }
            }
        }
        /**
         * Passing true only sets focusability; the input row's visibility changes only when false
         * is passed.
         */
        fun enableRoom(isEnable: Boolean){
            editText?.isFocusable = isEnable
            if(!isEnable){
                llTexto?.visibility = View.GONE
            }
        }
    }
}
