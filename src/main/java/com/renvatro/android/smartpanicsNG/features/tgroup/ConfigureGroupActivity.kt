/*
 * Guides the user through adding a group member in three panels: indications, a name and phone
 * form, and a generated QR code. The form can be typed in or filled from a contact chosen in the
 * device contacts app. Moving between panels is done only by toggling visibility of the panels and
 * of the btnComenzar, btnVolver and btnSiguiente buttons. The click handlers, encodeToQrCode and
 * each panel's isShown check read and write that visibility as shared state. The
 * pending-associations count is worked out from shared preferences when the view is built, and
 * getData can overwrite that text from a server query.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.Util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale

import org.json.JSONObject

/**
 * Needs a GroupFragment parent, because the close and finish handlers cast parentFragment to it
 * and would throw a ClassCastException otherwise.
 */
class ConfigureGroupActivity : Fragment() {

    // Views related to QR Code and contact picking
    private lateinit var nsvQRMember: NestedScrollView
    private lateinit var ivQR: ImageView
    private lateinit var tvTitleButton: TextView
    private lateinit var buttonContact: CardView

    // Views related to the rest of the form
    private var ip: String = ""
    private var port: String = ""
    private lateinit var nsvData: NestedScrollView
    private lateinit var llData: LinearLayout
    private lateinit var inputName: AppCompatEditText
    private lateinit var inputTelefono: AppCompatEditText
    private lateinit var btnVolver: CardView
    private lateinit var btnComenzar: CardView
    private lateinit var btnSiguiente: CardView
    private lateinit var pending: TextView
    private lateinit var tvIndications: TextView

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the contact-pick result.
     */
    private val CONTACT_REQUEST = 1000
    /**
     * One watcher is shared by both inputs, so either field changing re-evaluates both lengths.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val n = inputName.text.toString().length
            val t = inputTelefono.text.toString().length
            if (n != 0 && t != 0) {
                // Only recolors btnSiguiente to show readiness; it never changes isEnabled, so the
                // click handler checks the fields again.
                btnSiguiente.setCardBackgroundColor(requireContext().getColor(R.color.lockedColor))
            } else {
                btnSiguiente.setCardBackgroundColor(requireContext().getColor(R.color.buttonDisabled))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.group_configure_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation, so server data changed later is not reflected until the
        // view is rebuilt.
        ip = RenvaTroApplication.getAppServerData().ip
        port = RenvaTroApplication.getAppServerData().port.toString()
        Log.d(TAG, "@_ onCreate Configure Group Activity")

        // init all fragments variables
        findAndInitViews(view)
    }

    /**
     * All the variables and views initializing and the logic to initialize it
     */
    private fun findAndInitViews(view: View) {
        // Initialize variables related to the form
        tvIndications = view.findViewById(R.id.tvIndications)
        nsvData = view.findViewById(R.id.nsvData)
        llData = view.findViewById(R.id.llData)
        btnVolver = view.findViewById(R.id.btnVolver)
        btnComenzar = view.findViewById(R.id.btnComenzar)
        btnSiguiente = view.findViewById(R.id.btnSiguiente)
        inputName = view.findViewById(R.id.inputName)
        inputTelefono = view.findViewById(R.id.inputTelefono)
        pending = view.findViewById(R.id.txtPending)
        val btnCerrar = view.findViewById<ImageView>(R.id.btnCerrar)

        // Initialize variables related to the QR Code and the contact button
        nsvQRMember = view.findViewById(R.id.nsvQRMember)
        ivQR = view.findViewById(R.id.ivQR)
        tvTitleButton = view.findViewById(R.id.tvTitleButton)
        buttonContact = view.findViewById(R.id.buttonContact)

        // Set click listener for the close button
        btnCerrar.setOnClickListener {
            // Makes the parent's llButtons visible again before popping this fragment off the back
            // stack.
            val fatherFragment = parentFragment as GroupFragment
            fatherFragment.view?.findViewById<View>(R.id.llButtons)?.visibility =
                View.VISIBLE
            parentFragmentManager.popBackStack()
        }

        // Set click listener for the contact button
        buttonContact.setOnClickListener {
            val pickContactIntent =
                Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(pickContactIntent, CONTACT_REQUEST)
        }

        btnComenzar.setOnClickListener {
            // isShown is true only when the view and all its ancestors are visible, which makes it
            // work as the panel-state flag. The else branch is reached from the QR panel, where
            // this button reads as the finish label.
            if (tvIndications.isShown) { // Current Fragment is showing "indications" layout
                tvIndications.visibility = View.GONE
                nsvData.visibility = View.VISIBLE
                btnComenzar.visibility = View.GONE
                btnVolver.visibility = View.VISIBLE
                btnSiguiente.visibility = View.VISIBLE
            } else { // Current Fragment isn't showing "indications" layout
                // Finishing restores the parent's btnGrupos and btnAddMember before leaving.
                val fatherFragment = parentFragment as GroupFragment
                fatherFragment.view?.findViewById<View>(R.id.btnGrupos)?.visibility =
                    View.VISIBLE
                fatherFragment.view?.findViewById<View>(R.id.btnAddMember)?.visibility =
                    View.VISIBLE
                parentFragmentManager.popBackStack()
            }
        }

        btnVolver.setOnClickListener {
            // Going back from the QR panel drops the bitmap and resets the title, so the next
            // Siguiente builds a fresh code.
            if (nsvQRMember.isShown) { // Current Fragment is showing QR Code
                nsvQRMember.visibility = View.GONE
                nsvData.visibility = View.VISIBLE
                btnComenzar.visibility = View.GONE
                btnSiguiente.visibility = View.VISIBLE
                tvTitleButton.setText(R.string.start_button)
                ivQR.setImageDrawable(null)
            } else { // Current Fragment is showing "data" layout
                nsvData.visibility = View.GONE
                tvIndications.visibility = View.VISIBLE
                btnVolver.visibility = View.GONE
                btnSiguiente.visibility = View.GONE
                btnComenzar.visibility = View.VISIBLE
            }
        }

        // Set text change listeners for the input fields
        inputName.addTextChangedListener(textWatcher)
        inputTelefono.addTextChangedListener(textWatcher)


        // Pending is limit plus one minus total. For example, limit 5 and total 3 give 3, while
        // total 7 gives -1, which is clamped to 0.
        var associations = GroupConfigSharedPreferenceRepository.getConfigureGroupLimit() + 1
        associations -= GroupConfigSharedPreferenceRepository.getConfigureGroupTotal()
        if (associations < 0) {
            associations = 0
        }
        pending.text = "${getString(R.string.pending_associations_android)} $associations"
        // If there are not pending associations, disable the input fields
        if (associations <= 0) {
            inputName.isEnabled = false
            inputTelefono.isEnabled = false
            btnSiguiente.isEnabled = false
        } else {
            // Set on click listener to the next button
            btnSiguiente.setOnClickListener {
                if (inputName.text.toString()
                        .isNotEmpty() && inputTelefono.text.toString().isNotEmpty()
                ) {
                    // The 14-character stamp is split below into the yyyyMMdd date part (0 to 8)
                    // and the HHmmss time part (8 to 14) for writeOnLog.
                    val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
                    val readWriteLog = ReadWriteLog()
                    // Each single quote in the name and phone is doubled before the text is passed
                    // to writeOnLog.
                    readWriteLog.writeOnLog(
                        "GROUP MEMBER CONFIGURED. NAME: ${
                            inputName.text.toString().replace("'", "''")
                        }, PHONE: ${
                            inputTelefono.text.toString().replace("'", "''")
                        }", date.substring(0, 8), date.substring(8, 14), "", "", ""
                    )
                    // Builds "/ip:port/name/phone", and "/account/group" is appended only when
                    // both ids are non-empty. The name and phone are inserted exactly as typed.
                    var textQR = "/$ip:$port/${inputName.text}/${inputTelefono.text}"
                    val account = RenvaTroApplication.getAppConfigData().accountId
                    val group = RenvaTroApplication.getAppConfigData().grupoId
                    if (account.isNotEmpty() && group.isNotEmpty()) {
                        textQR += "/$account/$group"
                    }
                    try {
                        // On a WriterException the stack trace is printed and the panels stay on
                        // the form.
                        encodeToQrCode(textQR)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.complete_all_fields),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks and results for other request codes.
        if (requestCode == CONTACT_REQUEST && resultCode == Activity.RESULT_OK) {
            val contactUri = data?.data
            val contentResolver = requireContext().contentResolver
            // The !! throws if the result Intent or its data URI is null.
            val cursor = contentResolver.query(contactUri!!, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                // Looks up the phone rows that belong to the picked contact's _ID; only the first
                // row is used.
                val phoneCursor: Cursor? = requireContext().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                    arrayOf(contactId),
                    null
                )

                // When the contact has no phone rows, neither input is changed, and that includes
                // the name.
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    val columnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    // getColumnIndex returns -1 when the NUMBER column is absent; the name is
                    // still set and the phone field gets a fixed placeholder text.
                    if (columnIndex == -1) {
                        inputName.setText(name)
                        inputTelefono.setText("Número no disponible")
                    } else {
                        // Removes whitespace, '+' and '-', so "+1 555-0100" becomes "15550100".
                        val number = phoneCursor.getString(columnIndex)
                            .replace("\\s+".toRegex(), "")
                            .replace("+", "")
                            .replace("-", "")

                        inputName.setText(name)
                        inputTelefono.setText(number)
                    }
                }
                // Both cursors are closed whether or not a row was found.
                phoneCursor?.close()
            }
            cursor?.close()
        }
    }

    companion object {
        private const val TAG = "ConfigureGroupActivity"
    }

    /**
     * Encodes the given text as a QR code and shows it
     */
    @Throws(WriterException::class)
    private fun encodeToQrCode(myCodeText: String) {
        /* Update the actual color if you want  you can set your own color */
        val color = Color.BLACK
        // Sets the highest ZXing error-correction level, which lets the code survive more damage
        // at the cost of denser modules.
        val hintMap = Hashtable<EncodeHintType, Any>()
        val errorCorrectionLevel = ErrorCorrectionLevel.H
        hintMap.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel)

        /* Now Set the QR height and width */
        val qrCodeWriter = QRCodeWriter()

        // The side is 7/8 of the shorter screen dimension; on a 1080x1920 display that is (1080 *
        // 0.875).toInt() = 945 pixels.
        val display = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val w = display.width
        val h = display.height
        val minSize = if (w < h) w else h
        val margin = 7F / 8F
        val size = (minSize * margin).toInt()

        /* Generate the bit matrix */
        val bitMatrix = qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE, size, size, hintMap)
        // The matrix's own width and height size the pixel buffer, rather than the requested size.
        val width = bitMatrix.width
        val height = bitMatrix.height
        // Pixels are stored row-major, so row y starts at y * width.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // -0x1 is 0xFFFFFFFF, opaque white, for unset modules.
                pixels[offset + x] = if (bitMatrix[x, y]) color else -0x1
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        /* Set the QR code into ImageView */ivQR.setImageBitmap(bitmap)
        // Switches to the QR panel, where btnComenzar with the finish title closes the flow
        // through its else branch.
        tvTitleButton.setText(R.string.finish)
        nsvData.visibility = View.GONE
        nsvQRMember.visibility = View.VISIBLE
        btnSiguiente.visibility = View.GONE
        btnComenzar.visibility = View.VISIBLE
    }

    /**
     * Touches pending and getString, so it needs the view already created and the fragment
     * attached.
     */
    fun getData() {
        val serverPort = RenvaTroApplication.getAppServerData().port.toString()
        // The URL is built from the raw ip value with no scheme added here, followed by the
        // account id and Util's timestamp parameter.
        var url =
            RenvaTroApplication.getAppServerData().ip + ":" + serverPort + "/rest/search/cuentaByDealerAwcc?"
        url += "cuentaId=${RenvaTroApplication.getAppConfigData().accountId}"
        url += Util.getTimeStampParam(false)
        RenvaTroApplication.getAppConfigData().awccUserToken
        // The GET request uses the HYBRID token type, and the listener only acts on success.
        HttpGetRequest(url, object : HttpRequestListener {
            override fun onRequestFinished(requestSuccess: Boolean, response: String) {
                if (requestSuccess) {
                    try {
                        val result = JSONObject(response)
                        // getLong, getJSONArray and getString throw on missing keys; those errors
                        // land in the catch and leave the text unchanged.
                        if (result.getLong("total") > 0) {
                            val values =
                                result.getJSONArray("rows")
                                    .getJSONObject(0)
                            var data = values.getString("cue_iLicenciasSP")
                            // An empty cue_iLicenciasSP value is shown as 0 in the pending text.
                            if (data.isEmpty()) {
                                data = "0"
                            }
                            pending.text = "${getString(R.string.pending_associations_android)} $data"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onProgressUpdated(currentProgress: Int) {}
        }, TokenType.HYBRID).execute()
    }
}
