/*
 * Builds an onboarding view from an internal layout holding a ViewPager2, a page indicator and a
 * buttons block. The init block connects the pager to an OnboardingPagerAdapter and gives the
 * indicator an adapter built on that pager. Callers push pages through setViewPagerList, read the
 * current page back from the pager and hand button clicks and visibility to the buttons block.
 */
package ru.pellalor.nova.components.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.OnboardingInfo
import app.onboarding.OnboardingPagerAdapter
import ru.pellalor.nova.components.readonly.DesignButtonsField
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.Stretch4PointPageIndicator
import ru.melrano.investor.R

class DesignOnboardingField(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    private val adapter = OnboardingPagerAdapter()
    private val pager: ViewPager2
    private val buttons: DesignButtonsField

    init {
        inflate(context, R.layout.ds_onboarding_field_internal, this)
        pager = findViewById(R.id.dof_view_pager)!!
        val pagerIndicator = findViewById<Stretch4PointPageIndicator>(R.id.dof_pager_indicator)!!
        buttons = findViewById(R.id.dof_buttons_block)!!
        pager.adapter = adapter
        pagerIndicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(pager))
        buttons.setElevationEnabled(false)
    }

    fun getSelectedPageNumber(): Int = pager.currentItem

    fun setViewPagerList(data: List<OnboardingInfo>) {
        adapter.items = data
        // The list is replaced wholesale, so every page is rebound rather than diffed.
        adapter.notifyDataSetChanged()
    }

    fun setButtonsBlockVisibility(visibility: Int) {
        // 0 (VISIBLE) is applied as is; 4 (INVISIBLE) and 8 (GONE) both end up GONE so the block
        // frees its space; any other value is ignored.
        when(visibility) {
           0 -> buttons.visibility = visibility
           4, 8 -> buttons.visibility = View.GONE
        }
    }

    fun setFirstButtonClickListner(listener: OnClickListener?) {
        buttons.setFirstButtonClickListener(listener)
    }

    fun setSecondButtonClickListner(listener: OnClickListener?) {
        buttons.setSecondButtonClickListener(listener)
    }
}
