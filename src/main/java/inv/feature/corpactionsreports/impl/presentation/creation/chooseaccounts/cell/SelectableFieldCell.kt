/*
 * A list cell for one selectable field. It holds a title, an id, an icon and two visibility flags.
 * It inflates a layout whose root must be a DesignSimpleTextField, and on bind copies its values
 * into that field and attaches a throttled click listener that wraps this cell. Because equality
 * covers all five properties, two cells built from the same data compare equal.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell

import android.view.View
import app.cells.BindableItem
import app.clicks.SecondaryClickListener
import app.clicks2.ClickListeners
import app.ui.layout.SimpleTextBinding
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class SelectableFieldCell(
    val title: String,
    val fieldId: String,
    val isRightChevronVisible: Boolean,
    val iconRes: Int,
    val isDividerVisible: Boolean
) : BindableItem<SimpleTextBinding>(0) {

    private val layoutRes = R.layout.selectable_field_cell

    /**
     * The cast assumes the inflated root is a DesignSimpleTextField, so any other root type fails
     * here with a ClassCastException.
     */
    override fun createBinding(view: View): SimpleTextBinding =
        SimpleTextBinding(view as DesignSimpleTextField)

    override fun getLayoutRes(): Int = layoutRes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableFieldCell) return false
        if (title != other.title) return false
        if (iconRes != other.iconRes) return false
        if (fieldId != other.fieldId) return false
        if (isRightChevronVisible != other.isRightChevronVisible) return false
        return isDividerVisible == other.isDividerVisible
    }

    /**
     * Hashes the same five properties that equals compares, so equal cells always share a hash;
     * booleans count as 1 or 0, so a title "A" (hash 65) with iconRes 2 gives 31*65+2 = 2017 after
     * two steps.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + fieldId.hashCode()
        result = 31 * result + (if (isRightChevronVisible) 1 else 0)
        result = 31 * result + (if (isDividerVisible) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SelectableFieldCell(title=$title, iconRes=$iconRes, fieldId=$fieldId, " +
            "isRightChevronVisible=$isRightChevronVisible, isDividerVisible=$isDividerVisible)"

    /**
     * Every property is written on every bind, both visibility branches included, so a reused view
     * keeps nothing from the cell it showed before.
     */
    override fun bind2(viewBinding: SimpleTextBinding, position: Int) {
        viewBinding.textField.apply {
            setTitleText(title)
            setIcon(iconRes)
            setIconTintImageColor(R.attr.ds_iconBrand)
            // GONE rather than INVISIBLE also frees the space the divider or chevron would take.
            setDividerVisibility(if (isDividerVisible) View.VISIBLE else View.GONE)
            setChevronVisibility(if (isRightChevronVisible) View.VISIBLE else View.GONE)
            ClickListeners.setThrottledClickListener(SecondaryClickListener(this@SelectableFieldCell, 7), this)
        }
    }
}
