package app.util

import app.tabs.TabTitleProvider
import app.feedback.MessageSink
import app.input3.ValueListener
import android.animation.ValueAnimator
import loading.StopCallback
import widget.input.InputWidgetPresenter
import widget.input.TextInputWidgetView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Forwards callbacks of several listener interfaces to [target]; [kind] picks the branch
 * where one method serves more than one kind of target.
 * The tab titles (kind 8), the animator stop (onStop) and the text field's typed value (kind 20)
 * and description (kind 19) are here; the other callbacks wait, unchanged, in
 * wip/src/main/java/app/util/DispatchingCallbackOutlines.kt.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) :
    StopCallback,
    ValueListener,
    MessageSink,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onValueChanged2(value: String) {
        // The text field's typed text goes to its presenter as a change from the UI, so the
        // presenter validates it and the view's own value subscription is not called back.
        (target as InputWidgetPresenter).value.updateFromUI(value)
    }

    override fun show(description: String?, error: String?) {
        (target as TextInputWidgetView).applyDescription(description, error)
    }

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
