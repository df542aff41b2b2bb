/*
 * Shows the third and last onboarding image, picked by the stored app language. onCreate resolves
 * the drawable; onCreateView inflates the binding and then calls setViews, which loads the image
 * through Glide with center cropping. Calling setViews earlier would fail, because mDrawable is a
 * notNull delegate and binding is lateinit.
 */
package com.renvatro.android.smartpanicsNG.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.databinding.FragmentOnboarding3Binding
import kotlin.properties.Delegates

class OnBoarding3Fragment : Fragment() {
    private lateinit var binding: FragmentOnboarding3Binding

    private lateinit var language: String
    private var mDrawable: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        language = RenvaTroApplication.getAppContext().languageSharedPref

        // Matching on "pt" anywhere in the preference value picks Portuguese; every other value,
        // including an empty string, uses the Spanish image.
        mDrawable = if(language.contains("pt")){ // This means PORTUGUESE
            R.drawable.onboarding_3_pt
        } else{
            R.drawable.onboarding_3_es
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        language = RenvaTroApplication.getAppContext().languageSharedPref
        binding = FragmentOnboarding3Binding.inflate(inflater, container, false)

        setViews()

        return binding.root
    }

    private fun setViews() {
        // The request is tied to the fragment's context, and centerCrop fills imageView and trims
        // whatever overflows.
        val request = Glide.with(requireContext())
            .load(mDrawable)
            .centerCrop()
        request.into(binding.imageView)
    }
}
