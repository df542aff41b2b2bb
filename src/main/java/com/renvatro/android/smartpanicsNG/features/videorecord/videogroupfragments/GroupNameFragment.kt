/*
 * Collects a group name from a text field and hands it to the host activity, which must implement
 * IGroupName because onAttach casts the context to it. newInstance stores the new-or-edit flag in
 * the arguments, and onCreate reads it back. initViews then uses it to pick the title and to show
 * either the Next button (new group) or the Accept button (editing). Next and Accept both forward
 * the field's current text, while Close only notifies the host.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.FragmentGroupNameBinding
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible
import kotlin.jvm.JvmStatic

class GroupNameFragment : Fragment() {

    /**
     * Stays true when the fragment has no arguments; if arguments exist but lack the key,
     * Bundle.getBoolean reads it as false.
     */
    private var isNewGroup = true

    private lateinit var binding: FragmentGroupNameBinding

    /**
     * Assigned in onAttach, which the Fragment lifecycle runs before onCreateView, so it is set
     * before any listener can fire.
     */
    private lateinit var iGroupName: IGroupName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isNewGroup = it.getBoolean(IS_NEW_GROUP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGroupNameBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Runs after onCreateView has assigned binding, which both initViews and assignListeners read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        assignListeners()
    }

    private fun initViews() {
        if (isNewGroup) {
            binding.tvTitle.text = getString(R.string.new_view)
            binding.btnNext.visible()
            binding.btnAccept.gone()
        } else {
            binding.tvTitle.text = getString(R.string.edit_name)
            binding.btnAccept.visible()
            binding.btnNext.gone()
        }
    }

    private fun assignListeners() {
        binding.etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Recomputed on every edit, so Accept and Next are enabled only while the field holds
            // at least one character; before the first edit their enabled state is whatever the
            // layout sets.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnAccept.isEnabled = binding.etGroupName.text.isNotEmpty()
                binding.btnNext.isEnabled = binding.etGroupName.text.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.btnClose.setOnClickListener {
            iGroupName.onGroupNameCloseBtnPressed()
        }

        binding.btnAccept.setOnClickListener {
            val groupName = binding.etGroupName.text.toString()
            iGroupName.onGroupNameEdited(groupName)
        }

        binding.btnNext.setOnClickListener {
            val groupName = binding.etGroupName.text.toString()
            iGroupName.onGroupNameNextBtnPressed(groupName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host does not implement IGroupName.
        iGroupName = context as IGroupName
    }

    companion object {
        const val IS_NEW_GROUP = "is_new_group"

        @JvmStatic
        fun newInstance(isNewGroup: Boolean) =
            GroupNameFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_NEW_GROUP, isNewGroup)
                }
            }
    }
}
