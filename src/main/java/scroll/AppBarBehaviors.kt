package scroll

import app.ui.scroll.AppBarBehaviorHelper
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarBehaviorHelper's setup for Kotlin callers that name their arguments: whether the app bar
 * drags (and its content scrolls nested), and whether it is expanded, without animation.
 */
object AppBarBehaviors {
    fun setupAppBarBehavior(appBarLayout: AppBarLayout, isToolbarEnabled: Boolean, isCollapsingTitleEnabled: Boolean) {
        AppBarBehaviorHelper.setupAppBarBehavior(appBarLayout, isToolbarEnabled, isCollapsingTitleEnabled, 0)
    }
}
