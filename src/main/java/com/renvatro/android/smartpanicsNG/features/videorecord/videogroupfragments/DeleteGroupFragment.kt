/*
 * Asks the user to confirm deleting a view group by showing its name in a subtitle. Close and
 * accept are reported to the host activity, which must implement IDeleteGroup. The name comes only
 * from the arguments set by newInstance. Nothing here deletes anything; the host acts on
 * onAcceptDeleteBtnPressed.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.FragmentDeleteGroupBinding
import kotlin.jvm.JvmStatic

class DeleteGroupFragment : Fragment() {

    private lateinit var binding: FragmentDeleteGroupBinding

    private lateinit var iDeleteGroup: IDeleteGroup

    /**
     * Keeps its default when the arguments are absent or lack the key.
     */
    private var groupName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            groupName = it.getString(GROUP_NAME) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
        assignListeners()
    }

    private fun setTexts() {
        // Set once in onViewCreated; unlike ConfigGroupFragment, the name is not refreshed on
        // resume.
        binding.tvSubtitle.text = getString(R.string.delete_view_description, groupName)
    }

    private fun assignListeners() {
        binding.btnClose.setOnClickListener { iDeleteGroup.onDeleteGroupCloseBtnPressed() }

        // The accept callback passes no group identity, so the host must already know which group
        // is being deleted.
        binding.btnAccept.setOnClickListener { iDeleteGroup.onAcceptDeleteBtnPressed() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IDeleteGroup, or this cast throws on attach.
        iDeleteGroup = context as IDeleteGroup
    }

    companion object {
        @JvmStatic
        fun newInstance(groupName: String) =
                DeleteGroupFragment().apply {
                    arguments = Bundle().apply {
                        putString(GROUP_NAME, groupName)
                    }
                }

        const val GROUP_NAME = "group_name"
    }
}
