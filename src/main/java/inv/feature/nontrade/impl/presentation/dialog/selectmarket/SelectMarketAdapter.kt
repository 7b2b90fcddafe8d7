/*
 * Recycler adapter for a market list that mixes header rows and currency rows, choosing a holder
 * by each item's runtime type.
 */
package inv.feature.nontrade.impl.presentation.dialog.selectmarket

import android.view.ViewGroup
import ui.holder.AccountHolder
import ui.holder.MarketHolder
import inv.coreui.adapter.BaseAdapter
import inv.util.instruments.MarketType
import market.currency.MarketCurrencyViewState
import market.currency.MarketHeader
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary

class SelectMarketAdapter(onClick: (MarketType)-> Unit) : BaseAdapter<Any>() {

  init {
    // MarketHeader items get a MarketHolder built from item_market_type.
    addDelegate(
      FunctionalAdapterDelegate(
        { parent: ViewGroup ->
          MarketHolder(FunctionLibrary.inflate(parent, R.layout.item_market_type, parent, false), onClick)
        },
        { item: Any? -> item is MarketHeader }
      )
    )
    // MarketCurrencyViewState items get an AccountHolder; both holders forward taps to the same
    // onClick.
    addDelegate(
      FunctionalAdapterDelegate(
        { parent: ViewGroup ->
          AccountHolder(FunctionLibrary.inflate(parent, R.layout.item_market_currency, parent, false), onClick)
        },
        { item: Any? -> item is MarketCurrencyViewState }
      )
    )
  }
}
