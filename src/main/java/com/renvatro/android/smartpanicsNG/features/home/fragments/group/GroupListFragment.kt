/*
 * Loads the group's smart panic accounts from the configured server and shows them in a ListView,
 * group-enabled members first. getData runs on every resume and on either button press, and its
 * HTTP callback rebuilds `lista` and a new adapter on it. The item click listener reads that same
 * `lista` by position. Tapping a member that has an imei hides the parent's button row and
 * navigates to a member fragment built from that entry; a member without one only gets a timed
 * snackbar.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.group

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.CuentaModel
import com.renvatro.android.smartpanicsNG.domain.SmartPanic
import com.renvatro.android.smartpanicsNG.features.common.usecase.GroupUseCase
import com.renvatro.android.smartpanicsNG.features.tgroup.GroupMemberActivity
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

class GroupListFragment : Fragment() {

    /**
     * Assigned only inside the request callback, then reordered in place there; the adapter and
     * the click listener both work on this one object.
     */
    private lateinit var lista: ArrayList<CuentaModel>
    private var adapter: GroupListAdapter? = null
    private lateinit var listDispositivos: ListView
    private lateinit var btnUpdateList: AppCompatButton
    private lateinit var loading: RelativeLayout
    private lateinit var reintentarLayout: RelativeLayout
    private lateinit var reintentarButton: AppCompatButton
    private lateinit var mContext: Context

    /**
     * Created in onCreate to subscribe on the IO scheduler and deliver results on the Android main
     * thread.
     */
    private lateinit var groupUseCase: GroupUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupUseCase = GroupUseCase(
                subscribeOnScheduler = Schedulers.io(),
                observeOnScheduler = AndroidSchedulers.mainThread()
        )
        Log.d(TAG, "@_ onCreate Group List Fragment")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.group_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(requireView(), savedInstanceState)
        // Views must be bound before setListeners, which attaches handlers to these lateinit
        // fields.
        findViews(view)
        setListeners()
    }

    private fun findViews(view: View) {
        loading = view.findViewById(R.id.loading)
        // Kept hidden until getData starts a request.
        loading.visibility = View.GONE
        reintentarLayout = view.findViewById(R.id.view_retry)
        reintentarButton = view.findViewById(R.id.btn_retry)
        btnUpdateList = view.findViewById(R.id.btnUpdateList)
        listDispositivos = view.findViewById(R.id.listDispositivos)
        listDispositivos.dividerHeight = 0

        val textView = view.findViewById<TextView>(R.id.textview_members)
        textView.setTextColor(Color.parseColor(getString(R.string.text_color)))
    }

    private fun setListeners() {
        // Both buttons trigger the same full reload as onResume.
        btnUpdateList.setOnClickListener { getData() }

        reintentarButton.setOnClickListener { getData() }
        listDispositivos.onItemClickListener =
                AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    val panic: SmartPanic = lista[position].cuenta
                    if (panic.imei.isNullOrEmpty()) {
                        snackWithCustomTiming(
                                requireView(),
                                getString(R.string.contact_to_enable_device),
                                1500
                        )
                    } else {
                        val model: CuentaModel = lista[position]
                        // This cast throws ClassCastException if the fragment is hosted under any
                        // other parent.
                        val parentFragment = parentFragment as GroupFragment
                        parentFragment.view?.findViewById<View>(R.id.llButtons)?.visibility =
                                View.GONE
                        GroupFragment.navegar(
                                parentFragmentManager,
                                getFragment(model)
                        )
                    }
                }
    }


    /**
     * The snackbar is made indefinite and then closed by a delayed post; for example, 1500 hides
     * it after about 1.5 seconds. The no-argument Handler binds to the calling thread's looper,
     * which is the main thread when called from the click listener.
     */
    fun snackWithCustomTiming(content: View, message: String, duration: Int) {
        val snackbar = Snackbar.make(content, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.show()
        Handler().postDelayed({ snackbar.dismiss() }, duration.toLong())
    }

    /**
     * The number, parcelable account and image URL are passed under the keys TYPE_OBJECT,
     * DEVICE_OBJECT and URL.
     */
    private fun getFragment(cuentaModel: CuentaModel): Fragment {
        val fragment: Fragment
        fragment = GroupMemberActivity()
        val b = Bundle()
        b.putInt("TYPE_OBJECT", cuentaModel.type)
        b.putParcelable("DEVICE_OBJECT", cuentaModel.cuenta)
        b.putString("URL", ImageBeHelper.getImageUrl(cuentaModel))
        fragment.setArguments(b)
        return fragment
    }

    /**
     * The retry view is hidden and the spinner shown, the URL is built, and an async GET is
     * started; every later UI change happens in the listener callback.
     */
    fun getData() {
        reintentarLayout.visibility = View.GONE
        loading.visibility = View.VISIBLE
        val port = RenvaTroApplication.getAppServerData().port.toString()
        val host = RenvaTroApplication.getAppServerData().ip

        // The URL is host:port, the search path with a 1000-row limit, the URL-encoded filter and
        // a timestamp parameter. With grupoId 7 and accountId 3, the filter before encoding is
        // [{"property":"GrupoId","value":7},{"property":"CuentaId","value":3}].
        var PATH_MOST = "$host:$port"
        PATH_MOST += "/rest/search/smartpaniccuenta?limit=1000&filter="
        Uri.encode(
                "[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.getAppConfigData().grupoId + "}" +
                        ",{\"property\":\"CuentaId\",\"value\":" + RenvaTroApplication.getAppConfigData().accountId + "}]"
        ).let { PATH_MOST += it }
        PATH_MOST += Util.getTimeStampParam(false)

        val userToken = RenvaTroApplication.getAppConfigData().awccUserToken

        Log.i("GRUPO", PATH_MOST)
        HttpGetRequest(
                requestUrl = PATH_MOST,
                httpRequestListener = object : HttpRequestListener {
                    override fun onProgressUpdated(progress: Int) {}
                    override fun onRequestFinished(
                            isSuccess: Boolean,
                            stringResponse: String
                    ) {
                        // The response can arrive after the fragment has left its activity, so the
                        // callback returns before touching any view.
                        if (activity == null) return
                        // A fresh list on each response means a failed request ends with an empty
                        // list, and the adapter set below then clears the screen.
                        lista = ArrayList()
                        if (isSuccess) {
                            try {
                                val jsObject = JSONObject(stringResponse)
                                val array: JSONArray = jsObject.getJSONArray("rows")
                                // Stores the server's row count, which also counts rows that later
                                // fail to parse.
                                GroupConfigSharedPreferenceRepository.setConfigureGroupTotal(array.length())
                                for (i in 0 until array.length()) {
                                    val panic = SmartPanic()

                                    // The first row that fails to parse stops the loop. Later rows
                                    // are not read; the rows parsed so far are still sorted and
                                    // shown.
                                    if (!panic.parseJson(array.getJSONObject(i))) {
                                        reintentarLayout.visibility = View.VISIBLE
                                        break
                                    }

                                    lista.add(CuentaModel(panic))


                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Any JSON error, such as a missing "rows" key, keeps whatever
                                // rows were already added and shows the retry view.
                                reintentarLayout.visibility = View.VISIBLE
                            }
                        } else {
                            // On a failed request, nothing is parsed and only the retry option is
                            // offered.
                            reintentarLayout.visibility = View.VISIBLE
                        }

                        // Enabled members first, then the rest, each sorted by name
                        var lista1 = ArrayList<CuentaModel>()
                        var lista2 = ArrayList<CuentaModel>()
                        for (list in lista) {
                            // Only the exact value 1 counts as enabled; any other value goes to
                            // the second group.
                            if (list.cuenta.groupEnabled == 1){
                                lista1.add(list)
                            }else{
                                lista2.add(list)
                            }
                        }

                        // The comparison is case-insensitive and sortBy is stable, so "bob" and
                        // "Ana" become "Ana", "bob", and equal names keep their server order.
                        lista1.sortBy { it.cuenta.nombre.lowercase ()}
                        lista2.sortBy { it.cuenta?.nombre?.lowercase() }

                        // The same list object is refilled, so `lista` now holds the final display
                        // order.
                        lista.clear()
                        lista.addAll(lista1)
                        lista.addAll(lista2)

                        // The spinner is hidden on every path, including parse failures and failed
                        // requests.
                        loading.visibility = View.GONE
                        // The adapter always shows the same list that item clicks index into.
                        adapter = GroupListAdapter(mContext, lista)
                        listDispositivos.adapter = adapter
                    }
                }, tokenType = TokenType.HYBRID
        ).execute()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list after returning from a member screen.
        getData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        private const val TAG = "GroupListFragment"
        const val ADD_MEMBER_REQUEST: Int = 2000
    }
}
