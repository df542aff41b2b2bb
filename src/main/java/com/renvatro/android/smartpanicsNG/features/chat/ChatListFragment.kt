/*
 * Lists the user's chats in a RecyclerView and ties the chat background service to this fragment's
 * lifetime. When hosted by HomeActivity or ChatActivity, onCreate starts ChatService, and
 * onDestroy broadcasts ChatService.CANCEL_BROADCAST. Each onResume calls getData. getData builds a
 * GET URL from the server ip, port and the user's inbox id, and sends it with the user token. It
 * parses the JSON reply into ListaChatResult and installs a fresh adapter over the rows, showing
 * cvNoChats when there are none. Until the first reply arrives, the adapter built in
 * findAndInitViews wraps the empty tempList.
 */
package com.renvatro.android.smartpanicsNG.features.chat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Chat
import com.renvatro.android.smartpanicsNG.domain.ListaChatResult
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.service.impl.ChatService
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible

class ChatListFragment:Fragment(){
    private val TAG = "ChatListFragment"
    private lateinit var _view: View
    private lateinit var btnVolver: CardView
    private lateinit var cvNoChats: CardView
    private lateinit var recyclerview : RecyclerView
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * getData replaces this with the parsed rows instead of filling it, so each reply gets its own
     * new adapter.
     */
    private var tempList = arrayListOf<Chat>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(activity is HomeActivity || activity is ChatActivity){
            this.startChatBackgroundService()
        }
    }

    /**
     * Reruns onResume to refetch the list, but only under the same two host activities.
     */
    fun actualizarFragmento() {
        if (activity is HomeActivity || activity is ChatActivity) {
            onResume()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        Log.d(TAG,"onCreate")
        _view = inflater.inflate(R.layout.fragment_chat_list,container,false)
        this.findAndInitViews()
        return _view
    }

    fun findAndInitViews() {
        linearLayoutManager = LinearLayoutManager(context)

        btnVolver = _view.findViewById<View>(R.id.btnVolver) as CardView
        cvNoChats = _view.findViewById<View>(R.id.cvNoChats) as CardView

        recyclerview = _view.findViewById<View>(com.smartpanics.android.codigovioleta.R.id.rv_chats_list) as RecyclerView
        recyclerview.adapter = ItemAdapterChat(tempList, requireContext(), parentFragmentManager)
        recyclerview.layoutManager = LinearLayoutManager(requireContext())
        // With nothing on the back stack there is nowhere to return to, so the back button is
        // hidden.
        if(parentFragmentManager.backStackEntryCount == 0) btnVolver.visibility = View.GONE
        btnVolver.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    private fun getData(){
        val SPID : String = RenvaTroApplication.getAppGlobalData().userIdInboxMessage

        // URL REQUEST
        val apiPort = RenvaTroApplication.getAppServerData().port.toString()
        // For example, ip "host", port 8080 and SPID "42" give
        // "host:8080/rest/search/getSmartpanicChats?spid=42".
        var apiReq : String = RenvaTroApplication.getAppServerData().ip +":"+apiPort
        val accountsPath = "/rest/search/getSmartpanicChats?spid=" + SPID

        apiReq += accountsPath

        val authToken = RenvaTroApplication.getAppContext().awccUserToken

        var request = HttpGetRequest(apiReq, authToken,  object:
            HttpRequestListener {
            // A false result is ignored, leaving the current list on screen.
            override fun onRequestFinished(result: Boolean, response: String) {
                Log.d(TAG, "result is: $result\nresponse is: $response")
                // handle request result
                if (result) {
                    try {
                        val chatListResult = Gson().fromJson(response, ListaChatResult::class.java)
                        var listChat = chatListResult.rows
                        // The cast needs rows to be an ArrayList; a parse failure or a failed cast
                        // is caught below and only printed.
                        tempList = listChat as ArrayList<Chat>

                        if (tempList.size == 0)
                            cvNoChats.visible()
                        else
                            cvNoChats.gone()

                        // If the view is gone when the reply arrives, requireView throws, and the
                        // catch below absorbs it.
                        requireView().findViewById<RecyclerView>(R.id.rv_chats_list).adapter = context?.let {
                            ItemAdapterChat(tempList, it, parentFragmentManager)
                        }

                    } catch (e: Exception)  { e.printStackTrace() }
                }
            }
            override fun onProgressUpdated(progress: Int){}
        })

        // The URL is logged before the request runs, so it is recorded even if the request fails.
        ReadWriteLog().writeOnLog(TAG + " - Accounts URL: " + apiReq)
        request.execute()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the list when the user comes back from a chat.
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(activity is HomeActivity || activity is ChatActivity){
            stopChatBackgroundService()
        }
    }

    fun stopChatBackgroundService(){
        // Stopping is requested by broadcasting ChatService.CANCEL_BROADCAST rather than by
        // calling stopService.
        val intent = Intent(ChatService.CANCEL_BROADCAST)
        requireActivity().sendBroadcast(intent)
    }

    fun startChatBackgroundService(){
        val intent = Intent(requireContext(), ChatService::class.java)
        // From API 26, background apps must use startForegroundService, and the service must then
        // call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            requireActivity().startForegroundService(intent)
        } else {
            requireActivity().startService(intent)
        }
    }
}
