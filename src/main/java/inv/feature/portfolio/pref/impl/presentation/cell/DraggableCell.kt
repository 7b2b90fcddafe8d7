/*
 * Reorderable settings row for one main section type. It binds only its title into the draggable
 * cell's title view.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import android.view.View
import android.widget.TextView
import ui.binding2.DraggableCellBinding
import app.cells.BindableItem
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import ru.pellalor.nova.components.cell.draggable.DesignDraggableCell
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class DraggableCell(
    val type: MainSectionType,
    private val title: CharSequence,
) : BindableItem<DraggableCellBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_cell_draggable

    /**
     * Returns true for every other item, so matching rests on hasSameLayout.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = true

    /**
     * The class check runs first, so the cast only sees DraggableCell instances. Two rows match
     * only when their section types are equal.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean =
        javaClass == other.javaClass && type == (other as DraggableCell).type

    override fun bind2(viewBinding: DraggableCellBinding, position: Int) {
        viewBinding.titleView.text = title
    }

    override fun createBinding(view: View): DraggableCellBinding {
        val titleView = ViewBindings.findChildViewById(view, R.id.title) as TextView?
        if (titleView == null) {
            val resourceName = view.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a DesignDraggableCell, and title is the only child looked up.
        return DraggableCellBinding(view as DesignDraggableCell, titleView)
    }
}
