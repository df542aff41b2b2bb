/*
 * Lets the user pick one of three layout types for a group and reports it to the host, which must
 * implement IViewType, as an Int from 1 to 3. When the view is created, it shows Back and Next for
 * a new group or only Accept when editing, wires the listeners, and then preselects the option
 * given by the host's selectedViewType. Every option click goes through clearRadioButtons, which
 * updates viewType and all three checked states together. This keeps viewType equal to the checked
 * option, so Accept or Next always sends that value.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.databinding.FragmentViewTypeBinding
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible
import kotlin.jvm.JvmStatic

class ViewTypeFragment : Fragment() {

    private var isNewGroup = true
    /**
     * Defaults to 1 but is overwritten by getViewType each time the view is created.
     */
    private var viewType = 1

    private lateinit var binding: FragmentViewTypeBinding

    /**
     * Declaration order matters: ordinal plus one equals the viewType value, so COLUMN is 1,
     * COLUMN_FOUR is 2 and COLUMN_SIX is 3.
     */
    enum class RbViewType {
        COLUMN,
        COLUMN_FOUR,
        COLUMN_SIX
    }

    private lateinit var iViewType: IViewType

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
        binding = FragmentViewTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        assignListeners()
        // Runs last so that the host's stored choice replaces the default viewType of 1 and checks
        // the matching option.
        getViewType()
    }

    private fun initViews() {
        if (isNewGroup) {
            binding.btnBack.visible()
            binding.btnNext.visible()
            binding.btnAccept.gone()
        } else {
            binding.btnAccept.visible()
            binding.btnBack.gone()
            binding.btnNext.gone()
        }
    }

    private fun assignListeners() {
        binding.btnClose.setOnClickListener {
            iViewType.onViewTypeCloseBtnPressed()
        }

        binding.btnBack.setOnClickListener {
            // Back skips IViewType and goes through the activity's own back handling.
            requireActivity().onBackPressed()
        }

        binding.btnAccept.setOnClickListener {
            iViewType.onViewTypeAcceptBtnPressed(viewType)
        }

        binding.btnNext.setOnClickListener {
            iViewType.onViewTypeNextBtnPressed(viewType)
        }

        binding.rbColumn.setOnClickListener {
            clearRadioButtons(RbViewType.COLUMN)
        }

        binding.rbColumnFour.setOnClickListener {
            clearRadioButtons(RbViewType.COLUMN_FOUR)
        }

        binding.rbColumnSix.setOnClickListener {
            clearRadioButtons(RbViewType.COLUMN_SIX)
        }
    }

    /**
     * Sets viewType and checks only the given option while unchecking the other two, so exactly
     * one of the three buttons is ever checked.
     */
    private fun clearRadioButtons(columnType: RbViewType) {
        when (columnType) {
            RbViewType.COLUMN -> {
                viewType = 1
                binding.rbColumn.isChecked = true
                binding.rbColumnFour.isChecked = false
                binding.rbColumnSix.isChecked = false
            }

            RbViewType.COLUMN_FOUR -> {
                viewType = 2
                binding.rbColumn.isChecked = false
                binding.rbColumnFour.isChecked = true
                binding.rbColumnSix.isChecked = false
            }

            RbViewType.COLUMN_SIX -> {
                viewType = 3
                binding.rbColumn.isChecked = false
                binding.rbColumnFour.isChecked = false
                binding.rbColumnSix.isChecked = true
            }
        }
    }

    private fun getViewType() {
        // Converts the host's 1-based type to a 0-based enum index. For example, 3 gives index 2,
        // which is COLUMN_SIX, and clearRadioButtons then sets viewType back to 3. A value outside
        // 1..3 throws ArrayIndexOutOfBoundsException.
        val viewTypeRb = RbViewType.values()[iViewType.selectedViewType - 1]
        clearRadioButtons(viewTypeRb)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host does not implement IViewType.
        iViewType = context as IViewType
    }

    companion object {
        const val IS_NEW_GROUP = "is_new_group"

        @JvmStatic
        fun newInstance(isNewGroup: Boolean) =
            ViewTypeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_NEW_GROUP, isNewGroup)
                }
            }
    }
}
