/*
 * Shows a block of description text in a TextView that is the whole layout. There is no styling
 * step, so createBinding only wraps the view and bind2 sets the text.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailDescriptionHolder
import ru.melrano.investor.R

class IpoDetailDescriptionCell(val description: String): BindingCell<ViewBinding>(0)  {
    override val layoutId: Int = R.layout.ipo_detail_cell_description
    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailDescriptionHolder(rootView as TextView)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailDescriptionHolder
        viewHolder.root.text = description
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailDescriptionCell::class) return false
        other as IpoDetailDescriptionCell
        // Equal description text is the only condition for two of these cells to be the same item.
        if (description != other.description) return false
        return true
    }
}
