/*
 * Shows a single title as a list item. createBinding wraps the DesignInfoField root view in an
 * InfoFieldsViewHolder, and bind2 fills that holder's secondField.
 */
package inv.coreui.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.InfoFieldsViewHolder
import ru.pellalor.nova.components.cell.product.DesignInfoField
import ru.melrano.investor.R

/**
 * Ячейка с информацией. Используется вместе с DesignInfoField
 * */
class DesignInfoCell(val title: CharSequence): BindableItem<ViewBinding>() {
    private val layoutRes = R.layout.design_info_cell
    /**
     * Never set to anything but null, so bind2 always passes a null subtitle and hides the
     * subtitle with GONE.
     */
    private val subtitle: CharSequence? = null

    override fun createBinding(rootView: View): ViewBinding {
        // Throws ClassCastException unless the root of design_info_cell is a DesignInfoField.
        return (rootView as DesignInfoField).let {
            InfoFieldsViewHolder(it, it)
        }
    }

    override fun getLayoutRes(): Int = layoutRes

    override fun bind2(vh: ViewBinding, position: Int) {
        (vh as InfoFieldsViewHolder).secondField.apply {
            setTitleText(title)
            setSubtitleText(subtitle)
            setSubtitleVisibility(if (!subtitle.isNullOrBlank()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Since subtitle is null in every instance, only title decides the result for two
     * DesignInfoCell objects.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other::class.java) return false
        other as DesignInfoCell
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }
}
