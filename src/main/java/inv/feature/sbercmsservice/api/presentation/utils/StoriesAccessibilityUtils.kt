/*
 * Makes the story ViewPager2's inner RecyclerView, not the pager, the node accessibility services
 * see, and gives it a delegate that reads the pager's current item.
 */
package inv.feature.sbercmsservice.api.presentation.utils

import app.accessibility4.PageIndicatorAccessibilityDelegate
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback2.MultiCallback
import app.accessibility3.PageStepClickListener

internal fun ViewPager2.setupStoryPagerAccessibility() {
    val viewPager = this
    // ViewPager2 holds its RecyclerView as its first child; the cast throws otherwise.
    val rv = getChildAt(0) as RecyclerView
    rv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

    val stepListener = PageStepClickListener(viewPager, 1)
    val callback = MultiCallback(viewPager, 16)

    // requireNotNull throws when no adapter is set, so call this after assigning the pager's
    // adapter.
    rv.setAccessibilityDelegateCompat(
        PageIndicatorAccessibilityDelegate(
            rv,
            { viewPager.currentItem },
            rv,
            requireNotNull(rv.adapter),
            stepListener,
            callback,
        )
    )
}
