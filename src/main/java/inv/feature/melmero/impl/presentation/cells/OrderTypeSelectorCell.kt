/*
 * Shows the order type chooser as a chip with the current type's title, an info button and an
 * optional market depth button, each of which forwards taps to a callback. On every bind, bind2
 * sets the chip text, sets the market depth visibility from the section data, and installs all
 * three click listeners.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import bindings.OrderTypeSelectorViews
import com.google.android.material.chip.Chip
import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

class OrderTypeSelectorCell(
    private val content: OrderTypeSection.Data,
    private val onTypeSelectorClick: () -> Unit,
    private val onInfoClick: (OrderTypeInfo) -> Unit,
    @JvmField
    val onMarketDepthClick: () -> Unit
) : BindableItem<OrderTypeSelectorViews>(0) {

    /** [onTypeSelectorClick] under the name that the Java click dispatchers read. */
    @JvmField
    val onSelectorClick: () -> Unit = onTypeSelectorClick

    override fun getLayoutRes(): Int = R.layout.cell_order_type_selector

    /**
     * Looks up the cell's child views; throws if a required one is missing.
     */
    override fun createBinding(view: View): OrderTypeSelectorViews {
        // Lookups run in the order market depth button, info button, then selector chip, and
        // missingId names the first one that is absent.
        var missingId = R.id.marketDepthButton
        val marketDepthButton = ViewBindings.findChildViewById(view, R.id.marketDepthButton) as TextView?
        if (marketDepthButton != null) {
            missingId = R.id.orderTypeInfoButton
            val infoButton = ViewBindings.findChildViewById(view, R.id.orderTypeInfoButton) as ImageView?
            if (infoButton != null) {
                missingId = R.id.orderTypeSelector
                val selector = ViewBindings.findChildViewById(view, R.id.orderTypeSelector) as Chip?
                if (selector != null) {
                    // The root cast requires a ConstraintLayout, so a different root type throws a
                    // ClassCastException.
                    return OrderTypeSelectorViews(view as ConstraintLayout, marketDepthButton, infoButton, selector)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: OrderTypeSelectorViews, position: Int) {
        holder.selector.text = content.title
        holder.selector.setOnClickListener { onTypeSelectorClick.invoke() }
        holder.infoButton.setOnClickListener { onInfoClick.invoke(content.info) }
        // Hiding the market depth button does not remove its listener, which is set on every bind
        // regardless of visibility.
        holder.marketDepthButton.isVisible = content.marketDepthVisible
        holder.marketDepthButton.setOnClickListener { onMarketDepthClick.invoke() }
    }

    /**
     * Only the section data is compared, so cells with different callbacks but equal content count
     * as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as OrderTypeSelectorCell
        if (content != other.content) return false
        return true
    }

}
