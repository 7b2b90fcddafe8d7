/*
 * Shows one text row in a TextView and reports itself as clickable. Identity is the text alone.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailExpandOrderHolder
import ru.melrano.investor.R

class IpoDetailExpandOrderCell(val text: String): BindingCell<ViewBinding>(0)  {
    override val layoutId: Int = R.layout.ipo_detail_cell_expand
    /**
     * This is always true, so isClickable returns true for every instance.
     */
    val expandable: Boolean = true

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailExpandOrderHolder(rootView as TextView)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailExpandOrderHolder
        viewHolder.root.text = text
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailExpandOrderCell::class) return false
        other as IpoDetailExpandOrderCell
        // Only the text decides identity, because expandable is constant and needs no check.
        if (text != other.text) return false
        return true
    }

    override fun isClickable(): Boolean {
        return expandable
    }

}
