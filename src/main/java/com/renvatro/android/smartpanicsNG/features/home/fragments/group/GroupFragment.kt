/*
 * Shows the group module, or a disabled notice when the stored group setting is 0. When the module
 * is enabled, child fragments are swapped inside R.id.flGroup. One button toggles between the map
 * and member-list children, and it uses its own label as the toggle state. A second button,
 * visible only with the list, opens the configuration screen on the back stack. The two companion
 * helpers share the same replace logic and differ only in whether Back can undo the swap.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.features.tgroup.ConfigureGroupActivity
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository

class GroupFragment : Fragment() {

    private lateinit var moduleDisabled: View
    private lateinit var contentLayout: View
    private lateinit var btnGrupos: CardView
    private lateinit var btnAddMember: CardView
    private lateinit var tvTitleButton: TextView
    private lateinit var ivImageButton: ImageView
    private lateinit var llButtons: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.group_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views must be bound before refreshUI and clickListeners run, because both
        // methods read them.
        moduleDisabled = view.findViewById(R.id.fra_mov_lay_moduledisabled)
        contentLayout = view.findViewById(R.id.fra_mov_lay_main)
        btnGrupos = view.findViewById(R.id.btnGrupos)
        btnAddMember = view.findViewById(R.id.btnAddMember)
        tvTitleButton = view.findViewById(R.id.tvTitleButton)
        ivImageButton = view.findViewById(R.id.ivImageButton)
        llButtons = view.findViewById(R.id.llButtons)

        refreshUI()
        clickListeners()
    }

    private fun refreshUI() {
        //Si está habilitado el módulo de grupos se muestra sino se oculta
        val enabled = GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled()

        // A value of 0 shows the disabled notice, and any other value, such as 1, loads the map
        // child and shows the content.
        if (enabled == 0) {
            moduleDisabled.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        } else {
            // childFragmentManager keeps the inner fragments scoped to this fragment, inside its
            // flGroup container.
            cambiarVista(childFragmentManager,GroupMapFragment())
            moduleDisabled.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
    }

    private fun clickListeners() {
        btnGrupos.setOnClickListener {
            // The current label is the toggle state: if it reads members, the list is shown and
            // the label becomes group_map, and otherwise the map returns and the label goes back
            // to members.
            if (tvTitleButton.text.toString() == getString(R.string.members)) {
                cambiarVista(childFragmentManager, GroupListFragment())
                ivImageButton.setImageResource(R.drawable.ic_mapa)
                tvTitleButton.text = getString(R.string.group_map)
                btnAddMember.visibility = View.VISIBLE
            } else {
                cambiarVista(childFragmentManager, GroupMapFragment())
                ivImageButton.setImageResource(R.drawable.ic_miembros)
                tvTitleButton.text = getString(R.string.members)
                btnAddMember.visibility = View.GONE
            }
        }

        btnAddMember.setOnClickListener {
            // navegar records a back-stack entry, so Back returns to the previous child, and the
            // button row is hidden while the configuration screen is shown.
            navegar(childFragmentManager, ConfigureGroupActivity())
            llButtons.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Reemplaza el fragmento.
         */
        fun cambiarVista(fragmentManager: FragmentManager, fragment: Fragment) {
            // The transaction is not added to the back stack, so Back does not undo this swap.
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.flGroup, fragment)
            transaction.commit()
        }

        @JvmStatic
        fun navegar(fragmentManager: FragmentManager, fragment: Fragment) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.flGroup, fragment)
            // The back-stack entry has no name, so a plain pop restores the child that was in
            // flGroup before.
            transaction.addToBackStack(null)
            transaction.commit()
        }

    }


}
