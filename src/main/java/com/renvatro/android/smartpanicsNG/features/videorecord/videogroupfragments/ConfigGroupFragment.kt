/*
 * Shows the settings menu for an existing view group and forwards each menu choice to the host
 * activity, which must implement IConfigGroup. The group name is first read from the arguments. On
 * every resume it is replaced by the host's current name, so the title reflects any name change
 * made while this fragment was not in front.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.FragmentConfigGroupBinding
import kotlin.jvm.JvmStatic

class ConfigGroupFragment : Fragment() {

    private lateinit var binding: FragmentConfigGroupBinding

    private lateinit var iConfigGroup: IConfigGroup

    /**
     * If no arguments were passed, this stays unset until onResume assigns it, and that happens
     * before setTitle reads it.
     */
    private lateinit var viewName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewName = it.getString(VIEW_NAME) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfigGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assignListeners()
    }

    override fun onResume() {
        super.onResume()
        // Asks the host again instead of reusing the argument, so the title follows the host's
        // current group name.
        viewName = iConfigGroup.getGroupName()
        setTitle()
    }

    private fun setTitle() {
        // Fills the name into the configure_view format string.
        binding.tvGroupTitle.text = getString(R.string.configure_view, viewName)
    }

    private fun assignListeners() {
        // Each row only forwards to the host, which handles navigation and deletion.
        binding.btnCloseCam.setOnClickListener { iConfigGroup.onConfigGroupCloseBtnPressed() }

        binding.clEditName.setOnClickListener { iConfigGroup.navigateToEditName() }

        binding.clViewType.setOnClickListener { iConfigGroup.onViewTypeFromConfigPressed() }

        binding.clCamSelection.setOnClickListener { iConfigGroup.navigateToCamSelection() }

        binding.clDeleteGroup.setOnClickListener { iConfigGroup.deleteView() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IConfigGroup, or this cast throws on attach.
        iConfigGroup = context as IConfigGroup
    }

    companion object {
        @JvmStatic
        fun newInstance(groupName: String) =
            ConfigGroupFragment().apply {
                arguments = Bundle().apply {
                    putString(VIEW_NAME, groupName)
                }
            }

        const val VIEW_NAME = "view_name"
    }
}
