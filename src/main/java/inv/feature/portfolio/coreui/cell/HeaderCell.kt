/*
 * A fixed header cell with a title, an optional action button and a top margin read from a
 * dimension resource, with the chevron always hidden. Taps on the action button go to
 * onLegacyClick, and item identity depends on the title and action only.
 */
package inv.feature.portfolio.coreui.cell

import app.accessibility3.SelectedStateDelegate
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import app.cells.BindableItem
import holders.HeaderHolder
import androidx.core.view.ViewCompat
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class HeaderCell(
    val title: CharSequence,
    val action: CharSequence? = null,
    @DimenRes private val topMargin: Int = R.dimen.ds_no_margin
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.portfolio_cell_header

    override fun createBinding(view: View): ViewBinding {
        val field = view as DesignHeaderBasicField
        return HeaderHolder(field, field)
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val secondaryField = (viewBinding as HeaderHolder).secondaryField
        (secondaryField.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            secondaryField.resources.getDimensionPixelSize(topMargin)
        // Assigning the params again requests a layout so that the margin resolved from the
        // resource is applied; the default resource gives no margin.
        secondaryField.layoutParams = secondaryField.layoutParams
        secondaryField.setTitleText(title)
        secondaryField.setChevronVisibility(View.GONE)

        ViewCompat.setAccessibilityDelegate(secondaryField, SelectedStateDelegate())

        // Both null and "" hide the button, so HeaderCell("Title", "") looks the same as
        // HeaderCell("Title").
        if (action.isNullOrEmpty()) {
            secondaryField.setActionButtonVisibility(View.GONE)
        } else {
            secondaryField.setActionButtonText(action)
            secondaryField.setActionButtonVisibility(View.VISIBLE)
        }
        // The click listener is set even when the button is hidden, and it passes the clicked view
        // with a null second argument.
        secondaryField.setButtonActionOnClickListener {
            onLegacyClick(it, null)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            this::class.java != other::class.java -> false
            this.title != (other as HeaderCell).title -> false
            // topMargin is not compared, so cells that differ only in margin count as the same
            // item.
            this.action != other.action -> false
            else -> true
        }
    }
}
