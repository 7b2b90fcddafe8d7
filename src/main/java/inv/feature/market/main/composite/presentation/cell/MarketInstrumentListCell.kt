/*
 * Shows the four instrument categories as a vertical list of text rows and turns a tap on each row
 * into an InvInstrumentsDir value passed to action. createBinding resolves and type-checks all
 * four rows up front, and bind2 only wires click listeners, with no data that depends on position.
 */
package inv.feature.market.main.composite.presentation.cell

import android.view.View
import android.widget.LinearLayout
import marketbinding.MarketInstrumentListBinding
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import app.cells.BindableItem

class MarketInstrumentListCell : BindableItem<MarketInstrumentListBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_instrument_list_cell

    override fun createBinding(view: View): MarketInstrumentListBinding {
        // If ViewBindings.findChildViewById returns null, the nullable cast passes it on and the elvis throws a
        // NullPointerException naming the id. A view of another type throws ClassCastException
        // instead.
        val bonds = ViewBindings.findChildViewById(view, R.id.item_bonds) as DesignSimpleTextField?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_bonds)
            )
        val currency = ViewBindings.findChildViewById(view, R.id.item_currency) as DesignSimpleTextField?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_currency)
            )
        val etf = ViewBindings.findChildViewById(view, R.id.item_etf) as DesignSimpleTextField?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_etf)
            )
        val stocks = ViewBindings.findChildViewById(view, R.id.item_stocks) as DesignSimpleTextField?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_stocks)
            )
        // Arguments go positionally as root, bonds, currency, etf, stocks; the root cast throws
        // ClassCastException if the layout root is not a LinearLayout.
        return MarketInstrumentListBinding(
            view as LinearLayout,
            bonds,
            currency,
            etf,
            stocks,
        )
    }

    /**
     * Each call overwrites the listeners left on these rows by any earlier bind; position is
     * unused, so every bound instance behaves the same.
     */
    override fun bind2(viewBinding: MarketInstrumentListBinding, position: Int) {
        viewBinding.stocks.setOnClickListener { action(InvInstrumentsDir.Stock) }
        viewBinding.bonds.setOnClickListener { action(InvInstrumentsDir.Bond) }
        viewBinding.etf.setOnClickListener { action(InvInstrumentsDir.Etf) }
        viewBinding.currency.setOnClickListener { action(InvInstrumentsDir.Currency) }
    }

}
