/*
 * Shows one line of an order type's graph description, made of a title and an icon loaded from the
 * resolved path.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.OrderTypeGraphDescriptionViews
import coil.load
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeGraphDescription
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.format3.PathResolver

class OrderTypeGraphDescriptionCell(
    private val description: OrderTypeGraphDescription,
    private val urlResolver: PathResolver
) : BindableItem<OrderTypeGraphDescriptionViews>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_type_graph_description

    /**
     * Looks up the cell's child views; throws if a required one is missing.
     */
    override fun createBinding(view: View): OrderTypeGraphDescriptionViews {
        // The icon is looked up first, so a layout lacking both views reports R.id.icon.
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                // The root is cast to LinearLayout, so a different root type in the layout throws
                // a ClassCastException here.
                return OrderTypeGraphDescriptionViews(view as LinearLayout, icon, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: OrderTypeGraphDescriptionViews, position: Int) {
        holder.title.text = description.title

        val iconUrl = urlResolver.resolve(description.icon)
        // Unlike the order type rows, the icon loads with no circle crop and with no placeholder
        // or error image.
        holder.icon.load(iconUrl)
    }

    /**
     * Two cells match only when their descriptions are equal. urlResolver is ignored.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as OrderTypeGraphDescriptionCell
        return description == other.description
    }
}
