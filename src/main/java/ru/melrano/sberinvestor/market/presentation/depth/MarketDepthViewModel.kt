/*
 * Loads an instrument into instrumentState, then follows its order book and publishes each book as
 * a list of rows in depthState. subscribeMarketDepth needs a successful instrument load first, and
 * otherwise does nothing. It keeps a single collecting job, cancelling the old one when called
 * again and when the model is cleared. toViewState turns a book into rows with toItem and inserts
 * placeholder rows for an empty side. Each row also gets a quantity ratio against the largest
 * quantity on either side.
 */
package ru.melrano.sberinvestor.market.presentation.depth

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks2.ResourceText
import app.instrument5.InstrumentInfo2
import depth.state.MainMarketDepthViewState
import depth.state.MarketDepthItem
import depth.state.MarketDepthViewState
import depth.state.NoDemandViewState
import depth.state.NoSupplyViewState
import inv.network.api.WebServiceExecutor
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.instrument.instrumentType
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.orderbook.OrderBookItem
import inv.util.format.Money
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.doman.depth.MarketDepthFlow
import share.instrument.data.repository.InstrumentsRepository

/**
 * The market depth screen: loads the instrument, then follows its order book and turns each book
 * into rows, offers (SELL) above bids (BUY), both by falling price.
 */
class MarketDepthViewModel(
    private val repository: InstrumentsRepository,
    private val executor: WebServiceExecutor,
    private val resources: Resources
) : ViewModel() {

    /**
     * Written by loadInstrument; subscribeMarketDepth reads its current value, so it must hold a
     * Success before subscribing.
     */
    private val instrumentState = MutableLiveData<InvestorResult<InstrumentInfo2>>()
    val instrumentLiveData: LiveData<InvestorResult<InstrumentInfo2>> = instrumentState

    private val depthState = MutableLiveData<InvestorResult<MainMarketDepthViewState>>()
    val depth: LiveData<InvestorResult<MainMarketDepthViewState>> = depthState

    /**
     * The running order book collection, kept so that a new subscription or onCleared can cancel
     * it.
     */
    private var depthJob: Job? = null

    /** Loads the instrument by its id, or by ticker and class code when there is no id. */
    fun loadInstrument(instrumentId: String?, classcode: String?, ticker: String?) {
        // Loading is set synchronously, so an immediate subscribeMarketDepth call sees no Success
        // and returns without subscribing.
        instrumentState.value = InvestorResult.Loading(null)
        viewModelScope.launch {
            instrumentState.value = repository.getInstrumentComposite(InvInstrumentsRq(instrumentId, ticker, classcode))
        }
    }

    /** Follows the loaded instrument's order book; a new call replaces the previous subscription. */
    fun subscribeMarketDepth(fullScreen: Boolean) {
        // Returns silently while the instrument is loading or has failed; the caller must
        // subscribe again once the instrument is loaded.
        val info = (instrumentState.value as? InvestorResult.Success)?.data ?: return
        val instrument = info.instrument
        // Cancelling first means that two collections never write into depthState at once after a
        // new call, for example when fullScreen changes.
        depthJob?.cancel()
        depthJob = viewModelScope.launch {
            val request = InstrumentMarketDepth(instrument.classcode, instrument.exchange, instrument.ticker)
            // Success and Loading results are mapped with the same instrument and fullScreen flag.
            // A Loading result with no book stays Loading(null). An Error keeps only its code.
            MarketDepthFlow(executor.getOrderBook(request)).collect { result ->
                depthState.value = when (result) {
                    is InvestorResult.Success -> InvestorResult.Success(result.code, toViewState(info, result.data, fullScreen))
                    is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { toViewState(info, it, fullScreen) })
                    is InvestorResult.Error -> InvestorResult.Error(result.code)
                }
            }
        }
    }

    private fun toViewState(info: InstrumentInfo2, book: OrderBook, fullScreen: Boolean): MainMarketDepthViewState {
        // Bond prices are shown as percents and other instruments as money in the instrument's
        // currency.
        val inPercent = info.instrument.instrumentType == InstrumentType.BOND
        // The largest quantity on both sides together, so bars on both sides share one scale.
        // Example: quantities 10, 40 and 20 give 40 and ratios 0.25, 1 and 0.5. An empty book
        // gives 0.
        val maxQuantity = (book.sell + book.buy).maxOfOrNull { it.quantity } ?: 0L
        // Both sides are sorted by falling price. Offers at 101 and 100.5 followed by bids at 100
        // and 99.5 give the rows 101, 100.5, 100, 99.5, with the spread between the sides.
        val sells = book.sell.sortedByDescending { it.price }
            .map { toItem(it, MarketDepthItemType.SELL, inPercent, info.instrument.currency, maxQuantity) }
        val buys = book.buy.sortedByDescending { it.price }
            .map { toItem(it, MarketDepthItemType.BUY, inPercent, info.instrument.currency, maxQuantity) }
        val items = ArrayList<MarketDepthViewState>()
        // An empty offers side becomes a single NoSupplyViewState row, so the bids still sit below
        // a row in the SELL position.
        if (sells.isEmpty()) items.add(NoSupplyViewState()) else items.addAll(sells)
        if (buys.isEmpty()) {
            // The flag passed with the no-demand caption is true only on the full screen when both
            // sides are empty.
            items.add(NoDemandViewState(resources.getString(R.string.instrument_dom_no_demand_caption), fullScreen && sells.isEmpty()))
        } else {
            items.addAll(buys)
        }
        return MainMarketDepthViewState(items)
    }

    private fun toItem(
        row: OrderBookItem,
        type: MarketDepthItemType,
        inPercent: Boolean,
        currency: String,
        maxQuantity: Long
    ): MarketDepthItem {
        val price: ResourceText = if (inPercent) {
            // stripTrailingZeros and toPlainString drop trailing zeros without switching to
            // exponent form: 98.50 becomes "98.5 %" and 100.00 becomes "100 %".
            ResourceText.PlainText(row.price.stripTrailingZeros().toPlainString() + " %")
        } else {
            ResourceText.PlainText(Money(row.price, currency).format())
        }
        // The ratio is the row quantity over maxQuantity and is 0 when maxQuantity is 0, which
        // avoids a division by zero. The yield text is null when the row has no yield.
        return MarketDepthItem(
            type,
            row.price,
            inPercent,
            price,
            row.quantity.toString(),
            if (maxQuantity > 0) row.quantity.toFloat() / maxQuantity else 0f,
            row.yield?.let { ResourceText.PlainText(it.stripTrailingZeros().toPlainString() + " %") }
        )
    }

    override fun onCleared() {
        // Stops the order book collection before the model goes away.
        depthJob?.cancel()
        super.onCleared()
    }
}
