/*
 * Runs a bound and started Android service that keeps one WebSocket hub connection for a chat
 * room, sends messages through it and turns incoming hub messages into Chat entries. onCreate
 * opens the connection. A client then binds and calls LocalBinder.getService with a room id, which
 * sends the initial message to join that room. GetMessageHistory loads earlier messages over HTTP
 * into Globals.Messages, and onMessage appends live ones to the same list; both signal changes
 * with a "notifyAdapter" broadcast. Sends and history loads run on AsyncTask threads, and toasts
 * are posted to the main looper.
 */
package com.renvatro.android.smartpanicsNG.service.impl

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubEventListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage
import com.smartarmenia.dotnetcoresignalrclientjava.WebSocketHubConnectionP2
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Chat
import com.renvatro.android.smartpanicsNG.domain.ListaChatResult
import com.renvatro.android.smartpanicsNG.features.chat.helpers.Globals
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registers itself as both connection listener and receive-event handler, so one object gets the
 * connect, disconnect, error and message callbacks.
 */
class ChatService : Service(), HubConnectionListener, HubEventListener {
    private val TAG = "ChatService"

    /**
     * Returned by every onBind call, so one binder instance serves all clients.
     */
    private val mBinder: IBinder = LocalBinder()

    /**
     * Created in conection and replaced by a new instance whenever Send reconnects after a
     * failure.
     */
    private lateinit var connection: HubConnection
    private var authHeader = ""
    /**
     * The current user's id; it is passed as sender on every invoke and compared with each
     * message's sender so the user's own messages raise no notification.
     */
    private var spid = ""
    /**
     * Set only by getData and read by onMessage to recognise this room's join notice.
     */
    private var idRoom = ""
    private var eventSendName = "SendMessage"
    private var eventReceiveName = "ReceiveMessage"
    private lateinit var handler: Handler
    /**
     * Read once when the service object is constructed, so later changes to the server data do not
     * reach serverUrl.
     */
    val port = RenvaTroApplication.getAppServerData().port.toString()
    val ip = RenvaTroApplication.getAppServerData().ip
    /**
     * Joins ip and port with a colon, then adds "/sgChat/"; conection appends hubName, giving an
     * endpoint ending in "/sgChat/ChatHub".
     */
    private val serverUrl = "$ip:$port/sgChat/"
    private val hubName = "ChatHub"

    companion object {
        @JvmField
        var CANCEL_BROADCAST =
            "com.smartpanics.android.codigovioleta.service.impl.CancelChatBackgroundService"
    }

    val END_CHAT =
        "com.smartpanics.android.codigovioleta.action.SmartPanicsSosIntent"
    private var cancelReceiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        // The token is fixed here for the service's lifetime, and reconnects in Send reuse this
        // same header.
        authHeader = "OAuth_Token=" + RenvaTroApplication.getAppConfigData().awccUserToken

        spid =
            if (RenvaTroApplication.getAppGlobalData().userIdInboxMessage == null) "" else RenvaTroApplication.getAppGlobalData().userIdInboxMessage
        handler = Handler(Looper.getMainLooper())
        conection()
    }

    /**
     * Listeners and the receive subscription are attached before connect so that no early callback
     * or message is missed.
     */
    private fun conection() {
        connection = WebSocketHubConnectionP2(serverUrl + hubName, authHeader)
        connection.addListener(this)
        connection.subscribeToEvent(eventReceiveName, this)
        connection.connect()
    }

    /**
     * Passes an empty Chat with keepShown false, so any notification shown while entering
     * foreground is removed when foreground ends.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification("Chat", Chat(), false)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Detaches the listener and subscription that conection attached before closing the socket.
     */
    override fun onDestroy() {
        connection.removeListener(this)
        connection.unSubscribeFromEvent(eventReceiveName, this)
        connection.disconnect()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        /**
         * Joining the room is a side effect of binding, so every getService call sends the initial
         * message again.
         */
        fun getService(idRoom: String): ChatService {
            StartHubConnection(idRoom)
            return this@ChatService
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    /**
     * Joins the room by sending the localized initial message on the send event. Apart from the
     * text, the trailing true is the only argument that differs from Send, which passes false.
     */
    private fun StartHubConnection(room: String) {
        try {
            connection.invoke(
                eventSendName,
                spid,
                getString(R.string.chat_initial_message),
                room,
                authHeader,
                true
            )
        } catch (e: Exception) {
            // The exception detail is dropped, and only a generic toast is shown.
            toastThread(this, getString(R.string.chat_user_undefined_error_message), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Runs the invoke on an AsyncTask thread so the network call stays off the caller's thread;
     * roomName is not sent.
     */
    fun Send(roomName: String?, message: String?, idRoom: String) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    connection.invoke(eventSendName, spid, message, idRoom, authHeader, false)
                } catch (e: Exception) {
                    // On any failure it tears down the connection, builds and connects a new one,
                    // then rejoins the room; the message that failed is not sent again.
                    toastThread(this@ChatService, e.message, Toast.LENGTH_SHORT)
                    connection.removeListener(this@ChatService)
                    connection.unSubscribeFromEvent(eventReceiveName, this@ChatService)
                    connection.disconnect()
                    conection()
                    StartHubConnection(idRoom)
                }
                return null
            }
        }.execute()
    }

    /**
     * Wraps getData in an AsyncTask so the HTTP request is set up off the caller's thread.
     */
    fun GetMessageHistory(idRoom: String) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                getData(idRoom)
                return null
            }
        }.execute()
    }

    private fun getData(room: String) {
        this.idRoom = room

        val port = RenvaTroApplication.getAppServerData().port.toString()
        val ip = RenvaTroApplication.getAppServerData().ip + ":" + port
        var dataUrl = "$ip/rest/search/getChatMessages?chatid=$room"
        var listC: List<Chat> = ArrayList<Chat>()

        val accessToken = RenvaTroApplication.getAppContext().awccUserToken
        val httpRequest = HttpGetRequest(
            dataUrl,
            accessToken,
            object : HttpRequestListener {
                override fun onProgressUpdated(progress: Int) {
                }

                override fun onRequestFinished(result: Boolean, response: String) {
                    Log.d(TAG, "result is: $result\nresponse is: $response")
                    if (result) {
                        try {
                            // The list is cleared before parsing, so a response that fails to
                            // parse leaves it empty and sends no broadcast.
                            Globals.Messages.clear()
                            // Expects the body to be a ListaChatResult whose rows hold the stored
                            // messages.
                            val chatMessages = Gson().fromJson(response, ListaChatResult::class.java)
                            listC = chatMessages.rows

                            Globals.Messages.addAll(listC)
                            // Tells the chat screen to redraw from Globals.Messages.
                            this@ChatService.sendBroadcast(Intent().setAction("notifyAdapter"))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        toastThread(this@ChatService, getString(R.string.chat_rooms_unavailable_error_message), Toast.LENGTH_SHORT)
                    }
                }
            },
        )

        ReadWriteLog().writeOnLog("$TAG - Accounts URL: $dataUrl")
        httpRequest.execute()
    }

    private fun ExitWithMessage(message: String) {
        Handler().postDelayed(
            { // This method will be executed once the timer is over
                this@ChatService.stopSelf()
            },
            3000,
        )
    }

    /**
     * Connection state changes are reported to the user only as short toasts.
     */
    override fun onConnected() {
        toastThread(this@ChatService, getString(R.string.chat_opens_title), Toast.LENGTH_SHORT)
    }

    override fun onDisconnected() {
        toastThread(this@ChatService, getString(R.string.chat_messages_unavailable_error_message), Toast.LENGTH_SHORT)
    }

    /**
     * Argument 0 is the sender id and argument 1 the text, each still wrapped in quotes, which are
     * stripped before use.
     */
    override fun onMessage(message: HubMessage?) {
        if (message?.target == eventReceiveName) {
            // For example, with idRoom "7", any text containing "se unió a 7" in any letter case
            // is dropped.
            val data = message.arguments[1].toString()

            // Skip the hub's "joined the room" notice
            if (!data.replace("\"", "").contains(
                    ("se unió a " + idRoom),
                    ignoreCase = true,
                )
            ) {
                val chat =
                    Chat().apply {
                        // chs_createDate takes the default Date string, while cms_dateCreated uses
                        // month, zero-padded day, four-digit year and 12-hour time with an AM/PM
                        // marker.
                        chs_createDate = Calendar.getInstance().time.toString()
                        cms_message = message.arguments[1].toString().replace("\"", "")
                        cms_fromObjectId = message.arguments[0].toString().replace("\"", "")
                        cms_dateCreated =
                            SimpleDateFormat("M/dd/yyyy h:mm:ss a").format(Date())
                    }
                val chatList = ArrayList<Chat>()
                chatList.add(chat)

                // Appended after whatever history getData loaded, so live messages follow the
                // stored ones.
                Globals.Messages.addAll(chatList)
                this@ChatService.sendBroadcast(Intent().setAction("notifyAdapter"))

                // The operator's closing message is still added to the list but raises no
                // notification.
                if (chat.cms_message != "El chat fue cerrado por el operador") {
                    this@ChatService.showNotification("SmartPanic", chat)
                }
            }
        }
    }

    override fun onEventMessage(message: HubMessage?) {
    }

    /**
     * Errors only show their message as a toast; no reconnect happens here.
     */
    override fun onError(exception: Exception?) {
        toastThread(this@ChatService, exception?.message, Toast.LENGTH_SHORT)
    }

    /**
     * Callers include AsyncTask background threads, and a Toast needs a looper thread, so the
     * toast is posted to the main looper.
     */
    fun toastThread(context: Context, text: String?, duration: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, text, duration).show()
        }
    }

    private fun showNotification(title: String, chat: Chat, keepShown: Boolean = true) {
        // A message whose sender equals spid produces no notification at all.
        if (chat.cms_fromObjectId != spid) {
            val context = applicationContext
            val notification = NotificationHelper(context)
            // The fixed id 325 makes each call replace the previous chat notification.
            // stopForeground then leaves foreground state; a message's notification stays shown,
            // the empty one that starts the service is removed.
            startForeground(
                325,
                notification.getChatNotificationChannel(title, chat.cms_message ?: "").build()
            )
            stopForeground(!keepShown)
        }
    }
}
