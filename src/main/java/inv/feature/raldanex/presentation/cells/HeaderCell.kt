/*
 * Header row with a title, an optional subtitle and an optional expand chevron. The chevron shows
 * only when an expand listener is supplied. Expand changes on the view reach that listener through
 * a wrapper.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.DoubleHeaderHolder
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class HeaderCell(
    val title: String,
    val subtitle: String?,
    val expandStateListener: ((Boolean) -> Unit)?
) :
    BindableItem<ViewBinding>() {

    /**
     * Non-null wrapper, so the view always gets a listener; with a null expandStateListener it
     * does nothing.
     */
    private val expandListener: (Boolean) -> Unit = { expanded ->
        expandStateListener?.invoke(expanded)
    }

    override fun createBinding(view: View): ViewBinding {
        return with(view as DesignHeaderBasicField) {
            // The same view serves as both the root and the secondary header.
            DoubleHeaderHolder(this, this)
        }
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_title_cell

    override fun isSameItem(other: BindableItem<*>): Boolean {
        val gr = other as? HeaderCell ?: return false
        return title == gr.title && subtitle == gr.subtitle
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        // Looser than isSameItem, because the subtitle may differ.
        return title == (other as? HeaderCell)?.title
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with((viewHolder as DoubleHeaderHolder).secondaryHeader) {
            setExpandableStateListener(expandListener)
            setTitleText(title)
            setSubtitleText(subtitle)
            setChevronVisibility(if (expandStateListener != null) View.VISIBLE else View.GONE)
        }
    }
}
