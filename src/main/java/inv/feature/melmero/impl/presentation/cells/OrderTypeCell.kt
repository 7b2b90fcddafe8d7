/*
 * Shows one selectable order type as a row with a title, subtitle, optional divider and a round
 * icon, and reports taps on the row or on its info button. createBinding finds the child views and
 * bind2 fills in the text and loads the icon. onViewAttached installs the click listeners each
 * time the view is attached rather than on bind.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.avatar2.LetterAvatarDrawable
import bindings.OrderTypeViews
import coil.load
import coil.transform.CircleCropTransformation
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderType
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import app.cells.BindableItem
import payloads.PayloadHolder
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.format3.PathResolver

class OrderTypeCell(
    internal val orderType: OrderType,
    private val dividerVisible: Boolean,
    internal val onTypeClick: (inv.feature.tradeoperations.api.domain.model.OrderType) -> Unit,
    private val onInfoClick: (OrderTypeInfo) -> Unit,
    private val urlResolver: PathResolver
) : BindableItem<OrderTypeViews>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_type

    /**
     * Looks up the cell's child views; throws if a required one is missing.
     */
    override fun createBinding(view: View): OrderTypeViews {
        // Each ID is stored before its lookup, so the exception names the first view the layout
        // lacks. For example, the message names orderTypeInfoButton when only that view is absent.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById(view, R.id.divider) as View?
        if (divider != null) {
            missingId = R.id.orderTypeIcon
            val icon = ViewBindings.findChildViewById(view, R.id.orderTypeIcon) as ImageView?
            if (icon != null) {
                missingId = R.id.orderTypeInfoButton
                val infoButton = ViewBindings.findChildViewById(view, R.id.orderTypeInfoButton) as ImageView?
                if (infoButton != null) {
                    missingId = R.id.orderTypeSubtitle
                    val subtitle = ViewBindings.findChildViewById(view, R.id.orderTypeSubtitle) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.orderTypeTitle
                        val title = ViewBindings.findChildViewById(view, R.id.orderTypeTitle) as TextView?
                        if (title != null) {
                            return OrderTypeViews(view as ConstraintLayout, divider, icon, infoButton, subtitle, title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The row click reports the order type's type value rather than the whole OrderType, while the
     * info button passes its info object.
     */
    override fun onViewAttached(binding: ViewBinding, payloads: PayloadHolder?) {
        val holder = binding as OrderTypeViews
        holder.root.setOnClickListener {
            onTypeClick.invoke(orderType.type)
        }
        holder.infoButton.setOnClickListener {
            onInfoClick.invoke(orderType.info)
        }
    }

    override fun bind2(holder: OrderTypeViews, position: Int) {
        holder.title.text = orderType.title
        holder.subtitle.text = orderType.subtitle
        holder.divider.isVisible = dividerVisible

        // The icon path goes through urlResolver before Coil loads it, and the image is cropped to
        // a circle.
        val iconUrl = urlResolver.resolve(orderType.icon)
        holder.icon.load(iconUrl) {
            transformations(CircleCropTransformation())
            // One letter avatar built from the title serves as the placeholder, error and fallback
            // image. The row therefore shows it while loading, after a failed load, and when the
            // resolved URL is null.
            val defaultIcon = LetterAvatarDrawable(holder.icon.context, orderType.title)
            fallback(defaultIcon)
            error(defaultIcon)
            placeholder(defaultIcon)
        }
    }

    /**
     * Matching uses only the order type and the divider flag. The callbacks and urlResolver are
     * ignored.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as OrderTypeCell
        if (orderType != other.orderType) return false
        if (dividerVisible != other.dividerVisible) return false
        return true
    }
}
