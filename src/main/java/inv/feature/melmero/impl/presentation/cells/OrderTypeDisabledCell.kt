/*
 * Shows an order type as a non-interactive row with the same title, subtitle, divider and circular
 * icon as the selectable row. Its layout has no info button and the cell sets no click listeners.
 * createBinding resolves the four child views and bind2 fills them.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.avatar2.LetterAvatarDrawable
import bindings.OrderTypeDisabledViews
import coil.load
import coil.transform.CircleCropTransformation
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderType
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.format3.PathResolver

class OrderTypeDisabledCell(
    private val orderType: OrderType,
    private val dividerVisible: Boolean,
    private val urlResolver: PathResolver
) : BindableItem<OrderTypeDisabledViews>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_type_disabled

    /**
     * Looks up the cell's child views; throws if a required one is missing.
     */
    override fun createBinding(view: View): OrderTypeDisabledViews {
        // missingId is advanced before each lookup so the thrown message names the first absent
        // view, and orderTypeTitle is checked last.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById(view, R.id.divider) as View?
        if (divider != null) {
            missingId = R.id.orderTypeIcon
            val icon = ViewBindings.findChildViewById(view, R.id.orderTypeIcon) as ImageView?
            if (icon != null) {
                missingId = R.id.orderTypeSubtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.orderTypeSubtitle) as TextView?
                if (subtitle != null) {
                    missingId = R.id.orderTypeTitle
                    val title = ViewBindings.findChildViewById(view, R.id.orderTypeTitle) as TextView?
                    if (title != null) {
                        return OrderTypeDisabledViews(view as ConstraintLayout, divider, icon, subtitle, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: OrderTypeDisabledViews, position: Int) {
        holder.title.text = orderType.title
        holder.subtitle.text = orderType.subtitle
        // The divider visibility comes from the constructor, not from the order type.
        holder.divider.isVisible = dividerVisible

        // The resolved icon URL is loaded with a circle crop. A letter avatar built from the title
        // is shown while loading, on error, and when the URL is null.
        val iconUrl = urlResolver.resolve(orderType.icon)
        holder.icon.load(iconUrl) {
            transformations(CircleCropTransformation())
            val defaultIcon = LetterAvatarDrawable(holder.icon.context, orderType.title)
            fallback(defaultIcon)
            error(defaultIcon)
            placeholder(defaultIcon)
        }
    }

    /**
     * Equality covers only the order type and the divider flag. urlResolver is not compared, so a
     * cell with a different resolver counts as the same.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as OrderTypeDisabledCell
        if (orderType != other.orderType) return false
        if (dividerVisible != other.dividerVisible) return false
        return true
    }
}
