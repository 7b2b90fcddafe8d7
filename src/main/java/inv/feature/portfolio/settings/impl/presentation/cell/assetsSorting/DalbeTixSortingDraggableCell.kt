/*
 * A draggable row for one manual sort item that shows a given title. createBinding looks up the
 * title view by id and throws with the id's resource name if it is missing, and bind2 writes the
 * title into it. isSameItem accepts any other cell, so only hasSameLayout compares the sort items.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import android.widget.TextView
import app.portfolio.binding.DraggableCellBinding
import app.cells.BindableItem
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem
import ru.pellalor.nova.components.cell.draggable.DesignDraggableCell
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class DalbeTixSortingDraggableCell(
        val data: ManualSortItem,
        private val mainTitle: String
) : BindableItem<DraggableCellBinding>() {
    /** data under the name that the apply button (DispatchingClickListener 14) reads. */
    @JvmField
    internal val group: ManualSortItem = data

    /**
     * The root view must be a DesignDraggableCell, or the cast fails.
     */
    override fun createBinding(view: View): DraggableCellBinding {
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
        if (title == null) {
            val resourceName = view.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = DraggableCellBinding(view as DesignDraggableCell, title)
        return binding
    }

    override fun getLayoutRes(): Int = R.layout.assets_group_draggable_cell

    /**
     * Always true, so any two cells are treated as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = true

    /**
     * Returns false for a cell of any other class. Two draggable cells share a layout only when
     * their sort items are equal.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (DalbeTixSortingDraggableCell::class.java != other.javaClass) return false

        other as DalbeTixSortingDraggableCell

        return data == other.data
    }

    override fun bind2(binding: DraggableCellBinding, position: Int) {
        binding.label.text = mainTitle
    }

}
