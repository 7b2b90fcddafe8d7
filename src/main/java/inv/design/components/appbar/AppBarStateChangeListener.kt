package inv.design.components.appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells an app bar's two resting states apart: [onExpanded] runs when it opens fully and
 * [onCollapsed] when it closes fully, each once per change.
 */
class AppBarStateChangeListener(
    private val onExpanded: () -> Unit,
    private val onCollapsed: () -> Unit,
) : AppBarLayout.OnOffsetChangedListener {

    private var expanded: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 && expanded != true -> {
                expanded = true
                onExpanded()
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange && expanded != false -> {
                expanded = false
                onCollapsed()
            }
        }
    }
}
