/*
 * Builds a horizontally scrolling row of four instrument cards (stock, bond, ETF and currency)
 * from one layout. createBinding looks up each card's child layout, binds it with the shared card
 * binding type, and fills in its title, icon and accessibility text once. bind2 then only attaches
 * click listeners, each passing its own InvInstrumentsDir value to action.
 */
package inv.feature.market.main.composite.presentation.cell

import android.view.View
import android.widget.HorizontalScrollView
import marketbinding.CarouselCardBinding as CardBinding
import marketbinding.InstrumentCarouselBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem

class InstrumentCarouselCell : BindableItem<InstrumentCarouselBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_instrument_carousel_redesign_cell

    override fun createBinding(view: View): InstrumentCarouselBinding {
        // Each card layout is required: if the id is absent under view, the lookup returns null
        // and the elvis throws a NullPointerException naming that resource, so a layout missing
        // any of the four ids fails when the binding is created.
        val bondView = ViewBindings.findChildViewById<View>(view, R.id.bond_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bond_layout)
            )
        val bond = CardBinding.bind(bondView)
        val currencyView = ViewBindings.findChildViewById<View>(view, R.id.currency_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.currency_layout)
            )
        val currency = CardBinding.bind(currencyView)
        val etfView = ViewBindings.findChildViewById<View>(view, R.id.etf_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.etf_layout)
            )
        val etf = CardBinding.bind(etfView)
        // The root must be a HorizontalScrollView; this cast runs after the bond, currency and ETF
        // lookups, so a missing id among those three is reported before a wrong root type.
        val root = view as HorizontalScrollView
        val stockView = ViewBindings.findChildViewById<View>(view, R.id.stock_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.stock_layout)
            )
        val stock = CardBinding.bind(stockView)
        return InstrumentCarouselBinding(
            root,
            bond,
            currency,
            etf,
            stock
        ).apply {
            // Text, icons and descriptions are set here rather than in bind2 because none of them
            // depends on position or item data; the description goes on container, while bind2
            // attaches the clicks to card.
            with(stock) {
                title.setText(R.string.carousel_stock)
                extra.setImageResource(R.drawable.ic_24_stocks)
                container.contentDescription =
                    "${view.context.getString(R.string.stock_description)}"
            }
            with(bond) {
                title.setText(R.string.carousel_bond)
                extra.setImageResource(R.drawable.ic_24_bonds)
                container.contentDescription =
                    "${view.context.getString(R.string.bond_description)}"
            }
            with(etf) {
                title.setText(R.string.carousel_etf)
                extra.setImageResource(R.drawable.ic_24_fonds)
                container.contentDescription =
                    "${view.context.getString(R.string.etf_description)}"
            }
            with(currency) {
                title.setText(R.string.carousel_currency)
                extra.setImageResource(R.drawable.ic_24_banknote)
                container.contentDescription =
                    "${view.context.getString(R.string.currency_description)}"
            }
        }
    }

    /**
     * Listeners are set again on each bind, replacing any earlier one on the same card view.
     */
    override fun bind2(viewBinding: InstrumentCarouselBinding, position: Int) {
        viewBinding.stock.card.setOnClickListener {
            action(InvInstrumentsDir.Stock)
        }
        viewBinding.bond.card.setOnClickListener {
            action(InvInstrumentsDir.Bond)
        }
        viewBinding.etf.card.setOnClickListener {
            action(InvInstrumentsDir.Etf)
        }
        viewBinding.currency.card.setOnClickListener {
            action(InvInstrumentsDir.Currency)
        }
    }

}
