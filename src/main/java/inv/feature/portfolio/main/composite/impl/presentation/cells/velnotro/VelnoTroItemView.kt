/*
 * A card view that inflates velnotro_item_view into itself and exposes setters for an item's
 * amount, name, date and action type. The constructor builds an ItemBinding from five required
 * children and sets the logo's badge to DEFAULT. It throws NullPointerException naming the first
 * child missing from the layout. After construction, callers change content only through the
 * setters, which write into the binding's views.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import ui.itembinding.ItemBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

public class VelnoTroItemView(context: Context, attrs: AttributeSet) :
    CardView(context, attrs, R.attr.cardViewStyle) {
    /**
     * This is assigned once in init and never replaced, so the setters always write into the same
     * child views.
     */
    public val binding: ItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.velnotro_item_view, this)
        // The id variable tracks the child currently being looked up, in the order amount, logo,
        // name, payment_date, type. A failure names the first absent child: if amount and logo
        // exist but name does not, the message names name.
        var id: Int = R.id.amount
        binding = run {
            val amount: TextView? = ViewBindings.findChildViewById(this, R.id.amount) as TextView?
            if (amount != null) {
                id = R.id.logo
                val logo: DesignInstrumentLogoWithBadgeView? =
                    ViewBindings.findChildViewById(this, R.id.logo) as DesignInstrumentLogoWithBadgeView?
                if (logo != null) {
                    id = R.id.name
                    val name: TextView? = ViewBindings.findChildViewById(this, R.id.name) as TextView?
                    if (name != null) {
                        id = R.id.payment_date
                        val paymentDate: TextView? =
                            ViewBindings.findChildViewById(this, R.id.payment_date) as TextView?
                        if (paymentDate != null) {
                            id = R.id.type
                            val type: TextView? = ViewBindings.findChildViewById(this, R.id.type) as TextView?
                            if (type != null) {
                                // The badge type is set only once the binding exists, so every
                                // constructed view starts with the DEFAULT badge.
                                return@run ItemBinding(this, amount, logo, name, paymentDate, type).also {
                                    logo.badgeType = BadgeType.DEFAULT
                                }
                            }
                        }
                    }
                }
            }
            // a required child view is absent from the inflated layout
            val resourceName: String = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    public fun setActionType(type: String) {
        val binding: ItemBinding = this.binding
        (binding.iconView as TextView).text = type
        // The text is written before the visibility check. An empty type leaves "" in a view
        // hidden with GONE, and any non-empty string shows it.
        binding.iconView.visibility = if (type.length > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    public fun setAmount(amount: CharSequence) {
        this.binding.titleView.text = amount
    }

    /**
     * A null date is passed straight to the TextView, which clears its text.
     */
    public fun setDate(date: CharSequence?) {
        (this.binding.footerView as TextView).text = date
    }

    /**
     * A null name likewise clears the text instead of keeping the previous item's name.
     */
    public fun setName(name: String?) {
        this.binding.subtitleView.text = name
    }
}
