/*
 * Shows one condition as a stepper step with a number or a checkmark, a process line, a title and
 * an optional subtitle. createBinding checks that seven views exist in the layout, but only five
 * of them go into OldConditionBinding along with the root. bind2 then shows a checkmark for a
 * completed condition, or a numbered badge whose background marks the first uncompleted condition
 * apart from later ones.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import databinding.OldConditionBinding
import app.promotion.ui.SummaryItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class ItemSaleConditionOldCell(
    private val condition: SummaryItem.ConditionItem,
    private val showDivider: Boolean
) : BindableItem<ViewBinding>(0) {
    override fun createBinding(view: View): ViewBinding {
        // missingId is set before each lookup, so a failure names the first absent ID; emptyView
        // and titleDescriptionBarrier are checked only for presence and never bound.
        var missingId = R.id.checkmarkView
        val checkmark = ViewBindings.findChildViewById(view, R.id.checkmarkView) as ImageView?
        if (checkmark != null) {
            missingId = R.id.emptyView
            if (ViewBindings.findChildViewById<View>(view, R.id.emptyView) != null) {
                missingId = R.id.numberView
                val number = ViewBindings.findChildViewById(view, R.id.numberView) as AppCompatTextView?
                if (number != null) {
                    missingId = R.id.processLine
                    val processLine = ViewBindings.findChildViewById<View>(view, R.id.processLine)
                    if (processLine != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as AppCompatTextView?
                        if (subtitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as AppCompatTextView?
                            if (title != null) {
                                missingId = R.id.titleDescriptionBarrier
                                if (ViewBindings.findChildViewById(view, R.id.titleDescriptionBarrier) as Barrier? != null) {
                                    // The root cast requires the layout's top view to be a
                                    // ConstraintLayout.
                                    return OldConditionBinding(
                                        view as ConstraintLayout, checkmark, number, processLine, subtitle, title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun getLayoutRes(): Int = R.layout.stepper_item_promotion_condition
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as OldConditionBinding).apply {
            val conditionNumber = condition.number
            checkmark.isVisible = condition.isCompleted
            if (condition.isCompleted) {
                // isInvisible keeps the number's space in the layout while it is hidden, unlike
                // isGone.
                number.isInvisible = true
            } else {
                // The first uncompleted condition gets the current-step background and every other
                // open one gets the plain background.
                val background = when {
                    condition.isFirstUncompleted -> R.drawable.bg_condition_number_current
                    else -> R.drawable.bg_condition_number
                }
                // The number is made visible explicitly, since a view bound earlier for a
                // completed condition may still have it invisible.
                number.isVisible = true
                number.text = conditionNumber
                number.setBackgroundResource(background)
            }
            // showDivider controls the process line for this step.
            processLine.isVisible = showDivider
            title.text = condition.title
            subtitle.apply {
                text = condition.subtitle
                // The subtitle view is hidden when the subtitle is null.
                isGone = condition.subtitle == null
            }
        }
    }
}
