/*
 * Shows one group member's detail screen as a Fragment. onViewCreated reads the SmartPanic item,
 * image URL and type from the arguments. It copies identifiers out of the item and then fills the
 * name, phone and images. Each onResume puts a fresh LocationFragment into flContent. The close
 * button switches the location view between expanded and collapsed or pops the back stack, and the
 * other buttons open settings, events, tracking or geofence fragments through
 * GroupFragment.navegar. The copied fields feed the argument bundles those child fragments
 * receive, so they must be set before findAndInitViews and any click runs.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.SmartPanic
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment
import com.renvatro.android.smartpanicsNG.features.tgroup.geofence.GeocercasFragment
import com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment
import com.renvatro.android.smartpanicsNG.features.tgroup.settingsdevice.SettingsDeviceFragment
import com.renvatro.android.smartpanicsNG.features.tgroup.tracking.SeguimientoFragment
import com.renvatro.android.smartpanicsNG.features.tvehicles.events.EventsFragment
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class GroupMemberActivity : Fragment() {

    // regionMark VARS
    private var itemType: Int = 0
    private var item: SmartPanic? = null
    private var nombre_usuario = ""
    /**
     * Image URL from the arguments. It is loaded into ivGroup and also passed to the events and
     * settings fragments.
     */
    private var url: String = ""

    /**
     * Like imei, this is forwarded to the location and tracking fragments. It stays empty when
     * itemType is 1.
     */
    private var pushToken = ""
    private var imei = ""

    private var id_cuenta = ""

    private var id_usuario = ""
    /**
     * The item's own id, which the tracking fragment receives under its ID_USUARIO key.
     */
    private var id_sp = ""

    // regionMark VIEWS
    private lateinit var btnCerrar: ImageView
    private lateinit var ivGroup: ImageView
    private lateinit var ivAdmin: ImageView
    private lateinit var labelName: TextView
    private lateinit var btnEditar: LinearLayout
    private lateinit var btnEventos: LinearLayout
    private lateinit var btnControles: LinearLayout
    private lateinit var btnGeocerca: LinearLayout
    /**
     * Only assigned here; the location fragment is placed into R.id.flContent by id, not through
     * this reference.
     */
    private var flContent: FrameLayout? = null
    private lateinit var labelPhone: TextView
    private lateinit var llTelefonoMiembro: LinearLayout
    /**
     * Its visibility acts as the screen state. When hidden, the close button restores the header
     * instead of leaving, and onDestroy re-shows the parent's buttons only when it is shown.
     */
    private var llContenido: LinearLayout? = null

    // regionMark ONCREATE
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.group_member_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // regionMark Verificar bundles
            itemType = it.getInt(TYPE_OBJECT, 2)
            // The arguments must hold both DEVICE_OBJECT and URL, or these non-null assertions
            // throw. Without any arguments, all fields keep their defaults.
            item = it.getParcelable(DEVICE_OBJECT)!!
            url = it.getString(URL)!!
        }
        // regionMark Formateo de objeto SmartPanic
        if (itemType != 1) {
            item?.let {
                // A null imei becomes "" so later bundle puts always get a string.
                imei = it.imei ?: ""
                id_usuario = it.usuiId
                id_cuenta = it.cuentaId
                id_sp = it.id
                nombre_usuario = it.nombre
                pushToken = it.pushToken
            }
        }
        // findAndInitViews
        findAndInitViews(view)

    }

    // regionMark FINDANDINIT
    @SuppressLint("SetTextI18n")
    protected fun findAndInitViews(view: View) {

        labelName = view.findViewById(R.id.labelName)
        labelPhone = view.findViewById(R.id.labelPhone)
        ivGroup = view.findViewById(R.id.ivGroup)
        ivAdmin = view.findViewById(R.id.ivAdmin)
        btnCerrar = view.findViewById(R.id.btnCerrar)
        flContent = view.findViewById(R.id.flContent)
        btnEditar = view.findViewById(R.id.btnEditar)
        btnEventos = view.findViewById(R.id.btnEventos)
        btnControles = view.findViewById(R.id.btnControles)
        btnGeocerca = view.findViewById(R.id.btnGeocerca)
        llTelefonoMiembro = view.findViewById(R.id.llTelefonoMiembro)
        llContenido = view.findViewById(R.id.llContenido)

        // Removes every "<>" marker from the displayed name. The events fragment still receives
        // the raw name.
        labelName.text = item?.nombre?.replace("<>", "")
        labelPhone.text = item?.telefono
        // A null item also takes this branch, because null != 1.
        if (item?.groupEnabled != 1)
            ivAdmin.setImageResource(R.drawable.ic_usuarios)

        // Both caches are bypassed, so the photo is fetched again each time. If loading fails, it
        // falls back to the admin or enabled icon chosen by setImageAdmin.
        Picasso.with(requireContext()).load(url)
            .error(setImageAdmin())
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(ivGroup)

        // Listeners are attached last, because they read the view fields assigned above.
        clickListeners()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from a child screen always replaces any earlier
        // LocationFragment with a new one. The tag "ubicacionFragment" is how the close button
        // finds it again.
        parentFragmentManager.beginTransaction()
            .replace(R.id.flContent,
                getUbicacionFragment(),
                "ubicacionFragment").commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // volver a mostrar tabs
        if (llContenido != null) {
            // The cast requires this fragment to be hosted inside a GroupFragment and throws
            // otherwise. The parent's llButtons is shown again only when this screen's content was
            // visible at destroy time.
            if (llContenido!!.isShown) {
                (parentFragment as GroupFragment).run {
                    val llButtons = view?.findViewById<View>(R.id.llButtons)
                    llButtons?.visibility = View.VISIBLE
                }
            }
        }
    }

    // regionMark Clicks
    private fun clickListeners() {
        btnCerrar.setOnClickListener {
            // A two-state button. If the content is hidden, the first press restores the header
            // and resets the location fragment. A press while the content is shown leaves via
            // popBackStack.
            if (!llContenido!!.isShown) {
                llContenido?.visibility = View.VISIBLE
                llTelefonoMiembro.visibility = View.VISIBLE
                ivGroup.visibility = View.VISIBLE

                // The lookup gives null if the tagged fragment is not in the manager, and then
                // every reset step below is skipped.
                val ubicacionFragment =
                    parentFragmentManager.findFragmentByTag("ubicacionFragment") as LocationFragment?
                if (ubicacionFragment != null)
                {
                    // Reloads the location fragment's data with the last-location label, matching
                    // the rbUltimaPos choice set below.
                    ubicacionFragment.filtrarFechas(1, -1L, -1L, getString(R.string.last_location_android))
                }
                ubicacionFragment?.hideStreet()
                ubicacionFragment?.returnToTargetView()
                ubicacionFragment?.setMargin(false)
                ubicacionFragment?.view?.findViewById<View>(R.id.iconExpand)?.visibility = View.VISIBLE
                ubicacionFragment?.view?.findViewById<View>(R.id.fra_mov_lay_bar_filter)?.visibility = View.GONE
                // Checks the last-position radio button so the filter group matches the reload
                // requested above.
                ubicacionFragment?.view?.findViewById<RadioGroup>(R.id.rgFiltro)?.check(R.id.rbUltimaPos)
            }
            else
                parentFragmentManager.popBackStack()
        }

        //Botones tracking

        btnEditar.setOnClickListener {
            //Permite editar configuracion de dispositivo, "Settings"
            GroupFragment.navegar(parentFragmentManager, getSettingsFragment())
        }

        btnEventos.setOnClickListener {
            //Permite ver los eventos de dispositivo, "Events"
            GroupFragment.navegar(parentFragmentManager, getEventosFragment())
        }

        btnControles.setOnClickListener {
            //Abre el seguimiento del dispositivo, "Controls"
            GroupFragment.navegar(parentFragmentManager, getTrackingFragment())
        }

        btnGeocerca.setOnClickListener {
            //Permite crear geocercas de dispositivo, "Crear una Geocerca"
            GroupFragment.navegar(parentFragmentManager, getGeocercasFragment())
        }
    }

    /**
     * The result is used only as Picasso's error image: the admin icon when groupEnabled is 1,
     * otherwise the enabled icon, including when item is null.
     */
    private fun setImageAdmin(): Int {
        if (item?.groupEnabled == 1)
            return R.drawable.icon_group_admin
        else
            return R.drawable.icon_group_enabled
    }

    private fun getUbicacionFragment(): Fragment {
        // Bundle para enviar item
        val fragment = LocationFragment()
        val bundle = Bundle().apply {
            putInt(TYPE_OBJECT, itemType)
            // The item goes under the literal key "SMARTPANIC_OBJECT", not DEVICE_OBJECT, so the
            // location fragment has to read that exact key.
            putParcelable("SMARTPANIC_OBJECT", item)
            putString(IMEI, imei)
            putString(PUSH_TOKEN, pushToken)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun getEventosFragment(): Fragment  {
        // Bundle para enviar item
        val fragment = EventsFragment()
        val bundle = Bundle().apply {
            putString(ID_CUENTA, id_cuenta)
            putString(ID_USUARIO, id_usuario)
            putString(EventsFragment.NOMBRE_USUARIO, item?.nombre)
            putString(EventsFragment.TELEFONO_USUARIO, item?.telefono)
            // A null item or groupEnabled is sent as 0, which the events fragment receives as its
            // admin flag.
            putInt(EventsFragment.ADMIN_USUARIO, item?.groupEnabled ?: 0)
            putString(EventsFragment.URL_IMAGEN_USUARIO, url)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun getTrackingFragment(): Fragment  {
        // Bundle para enviar item
        val fragment = SeguimientoFragment()
        val bundle = Bundle().apply {
            // id_sp is sent under SeguimientoFragment's ID_USUARIO key, while imei and pushToken
            // use this class's keys.
            putString(SeguimientoFragment.ID_USUARIO, id_sp)
            putString(IMEI, imei)
            putString(PUSH_TOKEN, pushToken)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun getSettingsFragment(): Fragment  {
        // Settings receives the whole item plus the image URL, while the geofence screen below
        // receives only the item.
        return SettingsDeviceFragment.newInstance(item, url)
    }

    private fun getGeocercasFragment(): Fragment  {
        return GeocercasFragment.newInstance(item)
    }



    /**
     * Bundle keys shared with callers that build this fragment's arguments and with the child
     * fragments it creates.
     */
    companion object {
        const val DEVICE_OBJECT = "DEVICE_OBJECT"
        const val URL = "URL"
        const val TYPE_OBJECT = "TYPE_OBJECT"
        const val IMEI = "IMEI"
        const val PUSH_TOKEN = "PUSH_TOKEN"
        const val ID_SP = "ID_SP"
        const val ID_CUENTA = "ID_CUENTA"
        const val ID_USUARIO = "ID_USUARIO"
    }

}
