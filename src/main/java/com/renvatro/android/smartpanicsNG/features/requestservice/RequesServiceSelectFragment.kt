/*
 * Lists the accounts of one kind so the user can pick one for a service request. onViewCreated
 * reads the "typeAcount" argument, builds a server URL and sets op. getData fetches that URL with
 * the AWCC user token and, on success, parses the JSON into ListaCuentasResult and installs an
 * ItemAdapterServiceSelect that receives op for its icons. Any failure shows the retry layout,
 * whose button repeats getData with the same URL.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta
import com.renvatro.android.smartpanicsNG.domain.awcc.ListaCuentasResult
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.Util

class RequesServiceSelectFragment : Fragment() {
    private val TAG: String = "RequesServiceSelectFragment"
    /**
     * Holds the rows of the latest successful response; each load replaces it rather than merging.
     */
    private var tempList = ArrayList<InfoCuenta>()
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var recyclerview: RecyclerView
    private var reintentarButton: AppCompatButton? = null// Boton para reintentar
    private var reintentarLayout: RelativeLayout? = null
    /**
     * Selects the row icon in the adapter: 1 fixes, 2 mobiles, 3 video. It stays 0 when typeAcount
     * matches none of these.
     */
    var op:Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.request_service_select,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(requireView(), savedInstanceState)
        Log.d(TAG, "onCreate")

        // A missing argument yields null, which matches none of the comparisons below, so the URL
        // stays as bare ip:port plus the timestamp suffix.
        val typeAcount = arguments?.getString("typeAcount")
        val port: String = RenvaTroApplication.getAppServerData().port.toString()
        var SERVER_NAME = RenvaTroApplication.getAppServerData().ip + ":" + port

        // Comparisons ignore case, so "Fixes" and "FIXES" both pick this endpoint.
        if(typeAcount.equals("fixes", true))
        {
            SERVER_NAME += "/rest/search/cuentaByDealerAwcc?filter=" +
                    "[{\"property\":\"cue_nllaveul\",\"value\":\"1\"},{\"property\":\"_tip_nTipo:NOT\"," +
                    "\"value\":\"1,2,3,5\"}]&sort=[{\"property\":\"cue_cnombre\",\"direction\":\"ASC\"}]"
            op=1
        }

        if(typeAcount.equals("mobiles", true)) {
            SERVER_NAME += "/Rest/search/vehicle?filter=" + "[{\"property\":\"tip_nTipo:NOTININT\",\"value\":\"3\"}]"
            op=2
        }

        if(typeAcount.equals("video", true)) {
            SERVER_NAME+="/rest/search/m_cuentas_video_links?page=1&start=0&limit=1000"
            op=3
        }
        // The suffix is appended only once, so every retry reuses this exact string instead of
        // building a new one.
        SERVER_NAME += Util.getTimeStampParam(false)
        // getData runs before findAndInitViews, so on this first call reintentarLayout is still
        // null and getData's null check skips hiding it.
        getData(SERVER_NAME)

        findAndInitViews(view)
        reintentarButton?.setOnClickListener { getData(SERVER_NAME) }


    }
    fun findAndInitViews(view: View) {
        val btnCerrar = view.findViewById<ImageView>(R.id.btnCerrar)
        recyclerview = view.findViewById<RecyclerView>(R.id.rv_items_list)
        reintentarLayout = view.findViewById(R.id.layoutReintentarDispositivos)
        reintentarButton = view.findViewById(R.id.buttonReintentarDispositivos)

        linearLayoutManager =  LinearLayoutManager(requireContext())

        recyclerview.layoutManager = linearLayoutManager

        btnCerrar.setOnClickListener{

            parentFragmentManager.popBackStack()
        }

    }
    private fun getData(SERVER_NAME: String) {
        // The field stays null until findAndInitViews has run; this check keeps the first call
        // from failing.
        if (reintentarLayout != null) {
            reintentarLayout!!.visibility = View.GONE
        }

        val appContext =  RenvaTroApplication.getAppContext()

        val request1 = HttpGetRequest( SERVER_NAME, appContext.awccUserToken, object : HttpRequestListener{
            override fun onRequestFinished(result: Boolean, response: String) {
                Log.d(TAG, "result is: $result\nresponse is: $response")
                if (result) {
                    try {
                        // Gson maps the JSON body onto ListaCuentasResult; a body that does not
                        // fit throws and lands in the catch below.
                        val room = Gson().fromJson<ListaCuentasResult>(response, ListaCuentasResult::class.java)
                        // A response without rows makes !! throw NullPointerException, which the
                        // catch turns into the retry layout.
                        tempList = room.rows!!
                        // view is null once the fragment's view is gone; !! then throws, and that
                        // exception is caught as well.
                        view!!.findViewById<RecyclerView>(R.id.rv_items_list).adapter=ItemAdapterServiceSelect(
                            tempList, requireContext(), op)


                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (reintentarLayout != null) {
                            reintentarLayout!!.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // The request reported failure, so only the retry option is shown.
                    if (reintentarLayout != null) {
                        reintentarLayout!!.visibility = View.VISIBLE
                    }
                }
            }

            override fun onProgressUpdated(progress: Int) {

            }

        })
        // The full request URL is written to the app log before the request starts.
        ReadWriteLog().writeOnLog("$TAG - Accounts URL: $SERVER_NAME")
        request1.execute()


    }

}
