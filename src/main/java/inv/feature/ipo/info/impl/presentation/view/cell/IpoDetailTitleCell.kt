/*
 * Shows a section header title in a DesignHeaderBasicField. No styling is applied when the view is
 * created, and bind2 sets the title on each bind. Two cells are the same item exactly when their
 * classes and titles match.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailTitleHolder
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class IpoDetailTitleCell(val title: String): BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_title

    override fun createBinding(rootView: View): ViewBinding {
        // The cast throws if the layout root is not a DesignHeaderBasicField.
        val holder = IpoDetailTitleHolder(rootView as DesignHeaderBasicField)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailTitleHolder

        viewHolder.root.apply {
            setTitleText(title)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailTitleCell::class) return false
        other as IpoDetailTitleCell
        if (title != other.title) return false
        return true
    }
}
