/*
 * A vertical list of four category rows, bonds, currency, ETF and stocks, each opening its market
 * page. createBinding checks that all four DesignSimpleTextField children exist and hands them to
 * FormFieldsBinding in that order. onViewAttached then sets a listener on each row that logs
 * logClickOnMainFromMarketToMarket with the row's category parameter before asking
 * onClickDispatcher() to navigate.
 */
package inv.feature.market.main.presentation.cell

import android.view.View
import android.widget.LinearLayout
import analytics.MarketAnalytics
import app.ui.bindings3.FormFieldsBinding
import app.cells.BindableItem
import holders.PayloadHolder
import androidx.viewbinding.ViewBinding
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class InstrumentListCell(
    private val analytics: MarketAnalytics,
) : BindableItem<FormFieldsBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_list_cell

    override fun createBinding(view: View): FormFieldsBinding {
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.item_bonds
        val itemBonds = ViewBindings.findChildViewById<DesignSimpleTextField>(view, R.id.item_bonds)
        if (itemBonds != null) {
            id = R.id.item_currency
            val itemCurrency = ViewBindings.findChildViewById<DesignSimpleTextField>(view, R.id.item_currency)
            if (itemCurrency != null) {
                id = R.id.item_etf
                val itemEtf = ViewBindings.findChildViewById<DesignSimpleTextField>(view, R.id.item_etf)
                if (itemEtf != null) {
                    id = R.id.item_stocks
                    val itemStocks = ViewBindings.findChildViewById<DesignSimpleTextField>(view, R.id.item_stocks)
                    if (itemStocks != null) {
                        // Argument order fixes the field mapping: first is bonds, second currency,
                        // third ETF and fourth stocks. The listeners in onViewAttached depend on
                        // this order, so reordering it here sends clicks to the wrong pages.
                        return FormFieldsBinding(view as LinearLayout, itemBonds, itemCurrency, itemEtf, itemStocks)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewAttached(binding: ViewBinding, payload: PayloadHolder?) {
        val viewBinding = binding as FormFieldsBinding
        // thirdField is the ETF row because of the constructor order above.
        viewBinding.thirdField.setOnClickListener {
            analytics.logClickOnMainFromMarketToMarket(EtfParam)
            // When onClickDispatcher() returns null, the click is logged but navigation is
            // skipped.
            onClickDispatcher()?.openMarket(PageEtfFlow)
        }

        viewBinding.firstField.setOnClickListener {
            analytics.logClickOnMainFromMarketToMarket(BondParam)
            onClickDispatcher()?.openMarket(PageBondFlow)
        }

        viewBinding.fourthField.setOnClickListener {
            analytics.logClickOnMainFromMarketToMarket(StockParam)
            onClickDispatcher()?.openMarket(PageStockFlow)
        }

        // secondField is the currency row; it logs CurrencyParam and opens PageFxFlow.
        viewBinding.secondField.setOnClickListener {
            analytics.logClickOnMainFromMarketToMarket(CurrencyParam)
            onClickDispatcher()?.openMarket(PageFxFlow)
        }
    }

    /**
     * The rows' text is not set here; bind2 has nothing to bind.
     */
    override fun bind2(viewBinding: FormFieldsBinding, position: Int) = Unit
}
