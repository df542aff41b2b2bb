/*
 * Lets the user pick a provider from a list passed in as JSON and returns the chosen one to the
 * caller as JSON. onCreate decodes the list and builds the adapter with a selection callback.
 * findAndInitViews then attaches the adapter to the RecyclerView and wires a text field that
 * filters by name on each edit. Picking a provider with no address or with port 0 shows a message
 * and keeps the activity open. Any other choice sets RESULT_OK with the provider under
 * EXTRA_PROVIDER and finishes.
 */
package com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.provider.Provider
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog

class SelectProviderActivity : RenvaTroActivity() {

    companion object {
        /**
         * Keys for the intent extras: the input provider list as JSON, the returned provider as
         * JSON, and the int the adapter uses as the app id in image URLs.
         */
        val EXTRA_ITEMS = "extra_items"
        val EXTRA_PROVIDER = "extra_provider"
        val EXTRA_PAIS = "extra_pais"
    }

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var recyclerview: RecyclerView

    private lateinit var imageProviderAdapter: ImageProviderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.connection_select_provider_activity)
        val json = intent.extras?.getString(EXTRA_ITEMS)
        // If the intent has no extras at all, pais is null and the !! below throws; when extras
        // exist but lack the key, getInt yields 0.
        val pais = intent.extras?.getInt(EXTRA_PAIS)
        // The TypeToken keeps the element type List<Provider> that erasure would drop, so Gson
        // builds Provider objects rather than maps.
        val listType = object : TypeToken<List<Provider>>() {}.type
        val providers = Gson().fromJson<List<Provider>>(json, listType)
        imageProviderAdapter =
            ImageProviderAdapter(this, providers, pais!!, object : ImageProviderInterface {
                override fun onSelect(provider: Provider) {
                    // A provider without an address or port cannot be used yet
                    if (provider.ip.isNullOrBlank() || provider.puerto == 0) {
                        // recyclerview is assigned in findAndInitViews, which runs before any tap
                        // can reach this callback.
                        val snackbar = Snackbar.make(
                            recyclerview,
                            "El prestador seleccionado aún no tiene disponible este servicio. Por favor ponerse en contacto con contact@support.example",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.duration = Snackbar.LENGTH_LONG
                        ReadWriteLog().writeOnLog("Prestador elegido : " + provider.nombre + " | Servicio no disponible")
                        val snackTv =
                            snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                        // Raises the line limit so the long message wraps in full instead of being
                        // cut off, and puts the error icon at the start edge.
                        snackTv.maxLines = 20
                        snackTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_error_command,
                            0,
                            0,
                            0
                        )
                        snackbar.show()
                        // Returning here leaves the activity open and no result set, so the user
                        // can choose another provider.
                        return
                    }
                    // The caller receives the whole Provider serialized by Gson and must decode it
                    // from EXTRA_PROVIDER.
                    val providerJSON = Gson().toJson(provider)
                    val data = Intent()
                    ReadWriteLog().writeOnLog("Prestador elegido : ${provider.nombre} | id : ${provider.id}")
                    data.putExtra(EXTRA_PROVIDER, providerJSON)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            })
        // Must run after the adapter is built, because it assigns imageProviderAdapter to the
        // RecyclerView; the lateinit would throw otherwise.
        findAndInitViews()
    }

    override fun findAndInitViews() {
        linearLayoutManager = LinearLayoutManager(this)
        recyclerview = findViewById(R.id.recyclerview)
        recyclerview.layoutManager = linearLayoutManager
        recyclerview.adapter = imageProviderAdapter
        // The version text is a fixed string joined to the app name, not read from the installed
        // package.
        findViewById<TextView>(R.id.tvAppVersion).text =
            "${getString(R.string.app_name)} V23.11.09"
        findViewById<AppCompatEditText>(R.id.etFilter).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filters after every edit using the whole current text, so deleting characters widens
            // the list again.
            override fun afterTextChanged(s: Editable?) {
                imageProviderAdapter.filterProviders(s.toString())
            }

        })
    }
}
