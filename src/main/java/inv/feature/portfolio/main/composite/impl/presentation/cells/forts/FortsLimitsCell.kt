/*
 * Shows a FortsLimits value as two property rows, current position and initial margin.
 * createBinding looks up both required children by hand and throws NullPointerException if either
 * is absent. bind2 fills their texts and hides the margin row, together with the divider above it,
 * when the margin is zero.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.forts

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import app.binding5.FortsLimitsViewHolder
import forts.FortsLimits
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class FortsLimitsCell(
    private val data: FortsLimits
) : BindableItem<FortsLimitsViewHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.forts_limits_cell

    /**
     * The id variable tracks the child being looked up, and lookups run in order. A null result
     * therefore names that child in the exception: if currentPosProperty exists but
     * initialMarginProperty does not, the message names initialMarginProperty.
     */
    override fun createBinding(view: View): FortsLimitsViewHolder {
        var id: Int = R.id.currentPosProperty
        val currentPos: DesignPropertyCell? =
            ViewBindings.findChildViewById(view, R.id.currentPosProperty) as DesignPropertyCell?
        if (currentPos != null) {
            id = R.id.initialMarginProperty
            val initialMargin: DesignPropertyCell? =
                ViewBindings.findChildViewById(view, R.id.initialMarginProperty) as DesignPropertyCell?
            if (initialMargin != null) {
                // This line is reached only when both children were found. The root view must also
                // be a LinearLayout, or the cast throws ClassCastException.
                return FortsLimitsViewHolder(view as LinearLayout, currentPos, initialMargin)
            }
        }
        // a required child view is absent from the inflated layout
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Identity is the exact class plus equal data. A subclass instance never matches, because
     * javaClass is compared.
     */
    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) {
            return true
        } else if (FortsLimitsCell::class.java != item.javaClass) {
            return false
        } else if (this.data != (item as FortsLimitsCell).data) {
            return false
        }
        return true
    }

    override fun bind2(binding: FortsLimitsViewHolder, position: Int) {
        val currentPos: DesignPropertyCell = binding.currentPosProperty
        val data: FortsLimits = this.data
        currentPos.setPropertyText(data.currentPosValue)
        binding.currentPosProperty.setTextWithHint(data.currentPosTitle)
        val initialMarginIsZero: Boolean = data.initialMarginIsZero
        // One flag drives both the divider and the margin row. A zero margin hides both, and a
        // non-zero margin shows both.
        binding.currentPosProperty.setDividerVisible(!initialMarginIsZero)
        val initialMargin: DesignPropertyCell = binding.initialMarginProperty
        initialMargin.setPropertyText(data.initialMarginValue)
        initialMargin.setTextWithHint(data.initialMarginTitle)
        // GONE rather than INVISIBLE, so a zero margin frees the row's space in the LinearLayout
        // instead of leaving a blank gap.
        initialMargin.visibility = if (!initialMarginIsZero) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
