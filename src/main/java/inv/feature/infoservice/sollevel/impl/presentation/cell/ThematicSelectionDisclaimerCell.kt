/*
 * Shows an optional disclaimer row. createBinding finds the child view with the disclaimer id and
 * wraps it in a content binding inside the root FrameLayout. bind2 then either shows that view
 * with a throttled click listener that calls onDisclaimerClick, or hides it when disclaimers are
 * turned off.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import android.widget.FrameLayout
import app.ui.binding3.FrameContentBinding
import app.cells.BindableItem
import app.clicks2.ClickListeners
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import content.ContentStateView as ProgressViewBinding
import views.ViewFinder

class ThematicSelectionDisclaimerCell(
    private val isDisclaimersEnabled: Boolean,
    @JvmField val onDisclaimerClick: () -> Unit,
) : BindableItem<FrameContentBinding>(0) {

    override fun getLayoutRes() = R.layout.analytic_selection_thematic_disclaimer_item

    override fun createBinding(itemView: View): FrameContentBinding {
        val disclaimerView = ViewBindings.findChildViewById<View>(itemView, R.id.disclaimer)
        if (disclaimerView == null) {
            val resourceName = itemView.resources.getResourceName(R.id.disclaimer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The disclaimer child is bound on its own, so the outer binding reaches it through
        // content.disclaimer.
        val disclaimerBinding = ProgressViewBinding.bind(disclaimerView)
        return FrameContentBinding(itemView as FrameLayout, disclaimerBinding)
    }

    override fun bind2(viewBinding: FrameContentBinding, position: Int) {
        if (isDisclaimersEnabled) {
            viewBinding.content.disclaimer.visibility = View.VISIBLE
            with(viewBinding.content.disclaimer) {
                // The listener is set again on each bind, and the throttling stops fast repeated
                // taps from calling onDisclaimerClick several times.
                ClickListeners.setThrottledClickListener({ onDisclaimerClick() }, this)
            }
        } else {
            viewBinding.content.disclaimer.visibility = View.GONE
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        // Any two disclaimer cells count as the same item. isDisclaimersEnabled and the callback
        // are not compared, so a change in them alone does not make the item count as different
        // here.
        return true
    }
}
