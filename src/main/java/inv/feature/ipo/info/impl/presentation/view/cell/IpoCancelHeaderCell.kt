/*
 * A list cell that shows an instrument header for cancelling an order: a logo, name, ticker, price
 * text and a status line whose colour comes from a theme attribute. createBinding checks the
 * inflated ipo_cancel_header_item for each required child and wraps the root ConstraintLayout in
 * the binding. bind2 then writes the constructor values into those views, and isSameItem compares
 * all six constructor values.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.cells.BindableItem

import databinding.IpoCancelHeaderBinding

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView

import ru.melrano.investor.R

import ui.common.ThemeAttrs

import androidx.viewbinding.ViewBindings

class IpoCancelHeaderCell(
    private val iconUrl: String?,
    private val name: String,
    private val ticker: String,
    private val pricePlace: String,
    private val statusText: String,
    @AttrRes private val attrColor: Int,
) : BindableItem<IpoCancelHeaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_cancel_header_item

    override fun createBinding(view: View): IpoCancelHeaderBinding {
        // The bottom and header_block views are looked up only to confirm the layout has them. A
        // missing one throws NullPointerException naming its resource before any binding is built.
        // The checks run in order, so only the first missing view is reported.
        ViewBindings.findChildViewById<View>(view, R.id.bottom)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.bottom)))

        ViewBindings.findChildViewById(view, R.id.header_block) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.header_block)))

        val instrumentName = ViewBindings.findChildViewById(view, R.id.instrument_name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.instrument_name)))

        val instrumentTicker = ViewBindings.findChildViewById(view, R.id.instrument_ticker) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.instrument_ticker)))

        val logoView = ViewBindings.findChildViewById(view, R.id.logo) as DesignInstrumentLogoWithBadgeView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.logo)))

        val price = ViewBindings.findChildViewById(view, R.id.price) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.price)))

        val status = ViewBindings.findChildViewById(view, R.id.status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.status)))

        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // with a ClassCastException.
        val binding = IpoCancelHeaderBinding(instrumentName, instrumentTicker, price, status, view as ConstraintLayout, logoView)

        return binding
    }

    /**
     * Items match only when the other is also an IpoCancelHeaderCell and every field is equal,
     * including the nullable iconUrl and the colour attribute.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelHeaderCell

        if (iconUrl != other.iconUrl) return false
        if (name != other.name) return false
        if (ticker != other.ticker) return false
        if (pricePlace != other.pricePlace) return false
        if (statusText != other.statusText) return false
        if (attrColor != other.attrColor) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelHeaderBinding, position: Int) {
        viewBinding.apply {
            // A null iconUrl is passed on as an empty string together with the name.
            logo.loadLogo(iconUrl.orEmpty(), name, true)
            this.instrumentName.text = name
            ticker.text = this@IpoCancelHeaderCell.ticker
            pricePlace.text = this@IpoCancelHeaderCell.pricePlace
            status.text = statusText
            // attrColor is a theme attribute, not a colour. It is resolved against the root view's
            // context on each bind, so the status colour follows that context's theme.
            status.setTextColor(ThemeAttrs.resolveColor(attrColor, root.context))
        }
    }
}
