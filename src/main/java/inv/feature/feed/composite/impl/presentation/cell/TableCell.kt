/*
 * Shows a table inside a horizontal scroll container. bind2 passes the title row and then the
 * content rows from TableVO to the FeedCompositeTable view.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.HorizontalScrollView
import app.cells.BindableItem
import ex.binding.ScrollTableBinding
import feed.vo.TableVO
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeTable
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

data class TableCell(private val data: TableVO) : BindableItem<ScrollTableBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_table_cell

    override fun bind2(viewBinding: ScrollTableBinding, position: Int) = with(viewBinding.table) {
        setTitleRow(data.titleRow)
        setContentRows(data.contentRows)
    }

    override fun createBinding(view: View): ScrollTableBinding {
        // The table is the only required child. If it is absent, the exception names its resource.
        // The root must be a HorizontalScrollView for the cast below to succeed.
        val table = ViewBindings.findChildViewById<FeedCompositeTable>(view, R.id.table)
        if (table == null) {
            val resourceName = view.resources.getResourceName(R.id.table)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ScrollTableBinding(view as HorizontalScrollView, table)
    }

}
