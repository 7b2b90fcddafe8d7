/*
 * Renders a header row from one string resource, setting the title and content description once in
 * createBinding and matching cells by that resource id in isSameItem.
 */
package inv.feature.market.main.composite.presentation.cell

import android.view.View
import androidx.annotation.StringRes
import marketbinding.HeaderBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import app.cells.BindableItem

class HeaderCell(
    @StringRes val titleResId: Int
) : BindableItem<HeaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_header_cell

    override fun createBinding(view: View): HeaderBinding {
        // The inflated layout root must itself be a DesignHeaderBasicField; any other root type
        // throws ClassCastException here.
        val designHeaderBasicField = view as DesignHeaderBasicField
        return HeaderBinding(
            designHeaderBasicField,
            designHeaderBasicField
        ).apply {
            designHeaderBasicField.setTitleText(titleResId)
            headerTextView.contentDescription =
                "${headerTextView.context.getString(titleResId)}"
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        // Two cells match only when they are of exactly the same class and share titleResId, e.g.
        // two headers built from one string id.
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        val headerCell = other as HeaderCell
        return titleResId == headerCell.titleResId
    }

    override fun bind2(viewBinding: HeaderBinding, position: Int) {
        // The header content is set once when the binding is created.
    }

}
