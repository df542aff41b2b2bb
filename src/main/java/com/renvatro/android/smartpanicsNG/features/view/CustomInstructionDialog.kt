/*
 * Shows a full-width dialog that walks the user through three numbered steps for granting location
 * access. It reports through a callback which button the user pressed: true for the configuration
 * button, false for the done button. onCreate inflates the binding and copies its views into
 * fields. It then fills them from string resources, with the app name put in and the end of each
 * step in bold, and wires the two buttons. The companion keeps one tracked dialog: getInstance
 * dismisses the previous one before making a new one, and onStop clears the reference only if it
 * still points at this dialog.
 */
package com.renvatro.android.smartpanicsNG.features.view

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.CustomLocationDialogBinding

class CustomInstructionDialog(
    context: Context,
    val listener: (Boolean) -> Unit,
) :
    Dialog(context, R.style.CustomDialogTheme) {

    /**
     * These fields are lateinit because findAndInitViews sets them during onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CustomLocationDialogBinding
    private lateinit var tvTitle: TextView
    private lateinit var tvParagraph: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvNumber1: TextView
    private lateinit var tvNumber2: TextView
    private lateinit var tvNumber3: TextView
    private lateinit var tvInstruction1: TextView
    private lateinit var tvInstruction2: TextView
    private lateinit var tvInstruction3: TextView
    private lateinit var btnDone: CardView
    private lateinit var btnConfig: CardView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomLocationDialogBinding.inflate(inflater)
        setContentView(binding.root)
        // The changed attributes object is assigned back to the window so the MATCH_PARENT width
        // takes effect.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        // Order matters here: makeTexts and setListeners read the fields that findAndInitViews
        // fills from binding.
        findAndInitViews()
        makeTexts()
        setListeners()
    }

    override fun onStop() {
        super.onStop()
        // The identity check stops an older dialog from clearing the reference to a newer one that
        // getInstance has already created.
        if (instance === this) instance = null
    }

    private fun setListeners() {
        // Done dismisses before calling listener(false), while Config calls listener(true) before
        // dismissing.
        btnDone.setOnClickListener {
            dismiss()
            listener(false)
        }
        btnConfig.setOnClickListener {
            listener(true)
            dismiss()
        }
    }

    /**
     * Each instruction comes from two resources: the first is the plain text and the second is the
     * part made bold.
     */
    private fun makeTexts() {
        val appName = context.resources.getString(R.string.app_name)
        tvTitle.text = context.resources.getString(R.string.permissions_ubication_title)
        tvParagraph.text =
            context.resources.getString(R.string.permissions_ubication_paragraph, appName)
        tvTitle2.text = context.resources.getString(R.string.permissions_ubication_title2)
        tvNumber1.text = context.resources.getString(R.string.permissions_ubication_step1)
        tvNumber2.text = context.resources.getString(R.string.permissions_ubication_step2)
        tvNumber3.text = context.resources.getString(R.string.permissions_ubication_step3)
        val instructionText1 =
            context.resources.getString(R.string.permissions_ubication_text1, appName)
        val instructionSpan1 =
            context.resources.getString(R.string.permissions_ubication_text1_1)
        tvInstruction1.text = getInstruction1Span(instructionText1, instructionSpan1)
        val instructionText2 =
            context.resources.getString(R.string.permissions_ubication_text2)
        val instructionSpan2 =
            context.resources.getString(R.string.permissions_ubication_text2_2)
        tvInstruction2.text = getInstruction1Span(instructionText2, instructionSpan2)
        val instructionText3 =
            context.resources.getString(R.string.permissions_ubication_text3)
        val instructionSpan3 =
            context.resources.getString(R.string.permissions_ubication_text3_3)
        tvInstruction3.text = getInstruction1Span(instructionText3, instructionSpan3)
    }

    // Joins both texts with a space and makes the second one bold.
    private fun getInstruction1Span(text: String, bold: String): SpannableString {
        val unformattedString =
            SpannableString("${SpannableString(text)} ${SpannableString(bold)}")
        // Example: text "Open" (4 chars) and bold "Settings" (8) give "Open Settings". Start = 5
        // skips the joining space and end = 13 is the full length, so only "Settings" is bold.
        // SPAN_EXCLUSIVE_INCLUSIVE would also bold any text later added at the end.
        val start = text.length + 1
        val end = start + "${SpannableString(bold)}".length
        unformattedString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return unformattedString
    }

    private fun findAndInitViews() {
        tvTitle = binding.tvTitle
        tvParagraph = binding.tvExplanation
        tvTitle2 = binding.tvStepstitle
        tvNumber1 = binding.tvNumber1
        tvNumber2 = binding.tvNumber2
        tvNumber3 = binding.tvNumber3
        tvInstruction1 = binding.tvIndication1
        tvInstruction2 = binding.tvIndication2
        tvInstruction3 = binding.tvIndication3
        btnDone = binding.btnDone
        btnConfig = binding.btnConfig
    }

    companion object {
        private var instance: CustomInstructionDialog? = null
        fun getInstance(
            context: Context,
            listener: (Boolean) -> Unit,
        ): CustomInstructionDialog {
            // Dismissing first keeps only one tracked dialog. The returned dialog is not shown
            // here, so the caller must call show().
            instance?.dismiss()
            instance =
                CustomInstructionDialog(
                    context = context,
                    listener = listener
                )
            return instance!!
        }
    }
}
