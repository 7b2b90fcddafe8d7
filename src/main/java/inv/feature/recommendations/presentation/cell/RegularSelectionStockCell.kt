/*
 * Shows one flagged carousel item as an instrument row with a logo, a badge, two text lines and a
 * coloured yield. Equality and hashing use the title, while isSameItem compares yieldAndCount, and
 * getChangePayload hands back the new cell. bind2 sets every view on each call, visibility
 * included, so a recycled row keeps nothing from the item it showed before.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import ui.binding6.LogoCardBinding
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import app.numeric.FractionalNumber
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.sollevel.CarouselItem
import androidx.viewbinding.ViewBinding

class RegularSelectionStockCell(
    val item: CarouselItem.FlaggedItem,
) : BindableItem<ViewBinding>(0) {
    override fun isClickable(): Boolean = true
    override fun getLayoutRes() = R.layout.regular_selection_stock_list_item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact class match can be equal. The title alone decides equality, so two items
        // with the same title are equal even when their other fields differ.
        if (other?.javaClass != javaClass) return false
        return item.title == (other as RegularSelectionStockCell).item.title
    }

    override fun hashCode(): Int {
        return item.title.hashCode()
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != this::class) return false
        other as RegularSelectionStockCell
        // Items with equal yieldAndCount are treated as the same item, and that includes two items
        // whose yields are both null.
        return item.yieldAndCount == other.item.yieldAndCount
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        // The new cell itself is the change payload.
        return other
    }

    override fun createBinding(view: View): ViewBinding {
        val layout = view as ConstraintLayout
        // missingId moves forward before each lookup, so the exception names the first view that
        // was not found.
        var missingId = R.id.growth
        val growth = ViewBindings.findChildViewById(view, R.id.growth) as TextView?
        if (growth != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById(view, R.id.icon) as DesignInstrumentLogoWithBadgeView?
            if (icon != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById(view, R.id.name) as TextView?
                if (name != null) {
                    missingId = R.id.ticker
                    val ticker = ViewBindings.findChildViewById(view, R.id.ticker) as TextView?
                    if (ticker != null) {
                        return LogoCardBinding(layout, growth, icon, name, ticker)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val f = viewBinding as LogoCardBinding
        f.subtitleView.text = item.value
        f.amountView.text = item.imageUrl
        f.logoView.apply {
            // A null subtitle or value is passed to the logo loader as an empty string.
            loadLogo(item.subtitle.orEmpty(), item.value.orEmpty(), true)
            badgeType = item.badge
        }
        f.titleView.run {
            val newTitleFraction = item.yieldAndCount
            if (newTitleFraction != null) {
                // Visibility is set on purpose here, because a recycled view may have been hidden
                // by the null branch below.
                visibility = View.VISIBLE
                when {
                    FractionalNumber(newTitleFraction).isPositive() -> {
                        // For example, a positive value printed as "12.5" becomes "+12.5%", or
                        // "12.5%" when the item is flagged, and uses the brand style.
                        val prefix = if (item.flagged) "" else "+"
                        text = prefix + FractionalNumber(newTitleFraction).toString() + "%"
                        setTextAppearance(R.style.TextAppearance_DS_Body1_Brand)
                    }

                    // Negative values get no added prefix and use the critical style; zero falls
                    // to the else branch and uses the secondary style.
                    FractionalNumber(newTitleFraction).isNegative() -> {
                        text = FractionalNumber(newTitleFraction).toString() + "%"
                        setTextAppearance(R.style.TextAppearance_DS_Body1_Critical)
                    }

                    else -> {
                        text = FractionalNumber(newTitleFraction).toString() + "%"
                        setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
                    }

                }

            } else visibility = View.GONE
        }
    }
}
