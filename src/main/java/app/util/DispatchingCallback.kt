package app.util

import app.tabs.TabTitleProvider
import android.animation.ValueAnimator
import loading.StopCallback

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Forwards callbacks of several listener interfaces to [target]; [kind] picks the branch
 * where one method serves more than one kind of target.
 * The tab titles (kind 8) and the animator stop (onStop) are here; the other callbacks wait, unchanged, in
 * wip/src/main/java/app/util/DispatchingCallbackOutlines.kt.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) :
    StopCallback,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val title = (target as TabTitleProvider).getTitle(position)
        // setText sets the content description only when the tab has none and the title isn't
        // empty, so an existing one is kept; then it stores the title and updates the tab view.
        tab.setText(title)
    }

    override fun onStop() {
        val animator = target as ValueAnimator
        // cancel() runs before the listeners are removed, so they still receive the cancel and end
        // callbacks.
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
    }
}
