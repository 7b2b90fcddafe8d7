package app.callback2

import android.os.Bundle
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.FragmentResultListener
import inv.feature.portfolio.main.presentation.PortfolioFragment
import ru.melrano.sberinvestor.NavHostActivity
import app.util.callback.ValueConsumer
import app.feedback.MessageSink
import app.sheet.ValueCallback
import app.efs.datewidget.DateWidgetView

/**
 * Shared implementation of several single-method callbacks. [target] is the object the
 * callback works on; [kind] selects the behaviour where one method serves several targets.
 * The portfolio's nav bar reselection result (kind 15), the host activity's app update result (the
 * result's else branch) and the story pager's previous page
 * command (perform, kind 16) and the function relay (accept, also the single-choice sheet's selection
 * listener, kind 22) are here; the other callbacks wait,
 * unchanged, in wip/src/main/java/app/callback2/MultiCallbackOutlines.kt.
 */
class MultiCallback(
    private val target: Any,
    private val kind: Int,
) : FragmentResultListener, AccessibilityViewCommand, ValueConsumer<Any?>, MessageSink, ValueCallback<Any?> {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            15 -> {
                val fragment = target as PortfolioFragment
                // Only the presence of the key matters; its value is never read.
                if (bundle.containsKey("menu_item_reselected")) {
                    fragment.binding.recycler.scrollToPosition(0)
                    fragment.binding.header.setExpanded(true, true)
                }
                return
            }
            else -> {
                val activity = target as NavHostActivity
                // Only the presence of "show" is checked, not its value.
                if (bundle.containsKey("show")) {
                    activity.requireViewModel().appUpdate.show()
                }
                return
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val viewPager2 = target as ViewPager2
        // ViewPager2 clamps the index to the valid range, so on the first page this stays on page
        // 0.
        viewPager2.setCurrentItem(viewPager2.currentItem - 1)
        // Returning true reports the action as handled.
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        (target as Function1<Any?, Any?>).invoke(o)
    }

    /**
     * The date field's description (title) and error (detail): an error shows as the field's error,
     * otherwise the description shows under it. Kind 21 does the same for the money field.
     */
    override fun show(title: String?, detail: String?) {
        when (kind) {
            // The money field (MoneyFieldView) on focus changes: its error, or else its
            // description, under the field, as its onBind shows them.
            21 -> {
                val view = target as app.widget.money.MoneyFieldView
                if (detail != null) {
                    view.inputView.setError(detail)
                } else {
                    view.inputView.showDescription(title)
                }
                return
            }
            else -> {
                val binder = target as DateWidgetView
                if (detail != null) {
                    binder.pickerView.setHint(detail)
                } else {
                    binder.pickerView.setFooter(title)
                }
                return
            }
        }
    }
}
