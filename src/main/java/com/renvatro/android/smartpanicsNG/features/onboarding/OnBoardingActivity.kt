/*
 * Runs an onboarding flow on a ViewPager2 filled by OnBoardingAdapter, with a page indicator,
 * back, next and finish image buttons, and a Lottie animation. onCreate calls initViews before
 * initListeners and setLottieColor, because both of those touch lateinit fields that only
 * initViews assigns. Each page selection moves the indicator, stores the index in pagerPosition
 * and switches which controls are visible. The buttons then navigate relative to that stored
 * index. Finishing returns RESULT_OK to the caller.
 */
package com.renvatro.android.smartpanicsNG.features.onboarding

import android.content.Intent
import android.graphics.ColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.rd.PageIndicatorView
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.ActivityOnboardingBinding

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private lateinit var mAdapter: OnBoardingAdapter

    private lateinit var indicator: PageIndicatorView
    private lateinit var viewPager: ViewPager2
    private lateinit var lottie: LottieAnimationView

    private lateinit var nextBtn: ImageView
    private lateinit var backBtn: ImageView
    private lateinit var finishBtn: ImageView

    /**
     * Index of the selected page, written only by onPageSelected; its start value of 0 matches the
     * pager's first page, so back works before any swipe.
     */
    private var pagerPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initListeners()

        setLottieColor()
    }

    /**
     * Tints the animation with the flavored_app color. The "**" key path matches every layer, so
     * one COLOR_FILTER callback recolors the whole composition.
     */
    private fun setLottieColor() {
        val color = ContextCompat.getColor(this, R.color.flavored_app)

        val colorFilter = SimpleColorFilter(color)
        val keyPath = KeyPath("**")
        val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(colorFilter)
        lottie.addValueCallback(
            keyPath,
            LottieProperty.COLOR_FILTER,
            callback
        )
    }

    private fun initListeners() {
        viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.selection = position
                pagerPosition = position
                // Only indexes 0 to 2 have a layout here; any other index still updates the
                // indicator and pagerPosition but leaves the controls unchanged.
                when(position){
                    0 -> firstFragmentView()
                    1 -> secondFragmentView()
                    2 -> thirdFragmentView()
                }
            }
        })

        backBtn.setOnClickListener {
            // On the first page back closes the activity without setting a result, so the caller
            // gets the default canceled code; otherwise it steps back one page, for example from 2
            // to 1.
            if(pagerPosition == 0){
                finish()
            }else{
                viewPager.setCurrentItem(pagerPosition - 1)
            }
        }

        nextBtn.setOnClickListener {
            // From page 1 this selects page 2, whose callback hides next and shows finish and the
            // animation.
            viewPager.setCurrentItem(pagerPosition + 1)
        }

        finishBtn.setOnClickListener {
            // The same result code is sent both as the activity result and under the "result"
            // extra.
            val data = Intent()
            data.putExtra("result", RESULT_OK)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun thirdFragmentView() {
        backBtn.visibility = View.VISIBLE
        nextBtn.visibility = View.GONE
        finishBtn.visibility = View.VISIBLE
        lottie.visibility = View.VISIBLE
    }

    private fun secondFragmentView() {
        backBtn.visibility = View.VISIBLE
        nextBtn.visibility = View.VISIBLE
        finishBtn.visibility = View.GONE
        lottie.visibility = View.GONE
    }

    private fun firstFragmentView() {
        backBtn.visibility = View.VISIBLE
        nextBtn.visibility = View.VISIBLE
        finishBtn.visibility = View.GONE
        lottie.visibility = View.GONE
    }

    private fun initViews(){
        viewPager = binding.vpOnboarding
        indicator = binding.pageIndicatorView

        mAdapter = OnBoardingAdapter(this)
        // Keeps up to three pages on each side alive, so swiping back does not recreate the
        // fragments or reload their images.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = mAdapter

        backBtn = binding.ivBack
        nextBtn = binding.ivForward
        finishBtn = binding.ivFinish

        finishBtn = binding.ivFinish
        lottie = binding.lottie
    }
}
