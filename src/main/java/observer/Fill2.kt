package observer

import android.animation.ValueAnimator
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.appbar.AppBarLayout
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout

/**
 * Follows a product app bar as it folds: in a light theme the toolbar title takes the colour that
 * [defaultColorAnimator] gives for the folded share (white open, black folded), and the status bar
 * icons turn dark once the bar is folded. A dark theme keeps both as they are.
 */
class Fill2(
    private val delegate: FragmentDelegate<*>,
    private val isConfigurationDark: Boolean,
    private val defaultColorAnimator: ValueAnimator,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (isConfigurationDark) return
        val range = appBarLayout.totalScrollRange
        val folded = if (range > 0) (-verticalOffset).toFloat() / range else 0f
        defaultColorAnimator.setCurrentFraction(folded.coerceIn(0f, 1f))
        (appBarLayout as? DesignProductCollapsingAppBarLayout)?.toolbarTitleTextColor =
            defaultColorAnimator.animatedValue as Int
        val activity = delegate.fragment.activity ?: return
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = folded >= 1f
    }
}
