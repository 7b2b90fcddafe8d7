/*
 * Builds the amount-entry section of the participation form from the view model's input-cell state
 * and sends the user's entry back to the view model. Construction wires cell clicks to the
 * fragment and adds a decorator that copies each sum-and-lots value emitted by a cell into the
 * view model's inputValues. After the view exists, onViewCreated observes inputCells for the
 * view's lifecycle. On success it turns the account balance, the offer price and the optional
 * market price into money values and posts an OfertaCellsUpdater to the recycler view. On loading
 * it may post a ShimmerCellsUpdater instead. Both updaters receive this delegate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View

import app.cells.HeaderedItemList
import app.cells.ItemClickListener
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import ipo.trade.state.IpoTradeOfertaInputValue
import app.money2.format
import app.result2.LoadResult
import app.money2.Money2
import ipo.trade.state.IpoTradeOfertaInputCellsViewState
import ipo.trade.ui.OfertaCellsUpdater
import ipo.trade.ui.ShimmerCellsUpdater

import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel

import java.util.Currency

import org.koin.androidx.viewmodel.resolveViewModel

import ru.melrano.investor.R

internal class IpoTradeOfertaInputSectionFragmentDelegate(
    fragment: IpoTradeOfertaParticipationFragment,
    @JvmField internal val adapter: HeaderedItemList,
) : FragmentDelegate<IpoTradeOfertaParticipationFragment>(fragment) {
    // ViewModel берётся из хранилища фрагмента через Koin-скоуп делегата
    internal val viewModel: IpoTradeOfertaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolving against the fragment's store means this delegate and the banner delegate share
        // one view model instance.
        resolveViewModel(
            vmClass = IpoTradeOfertaViewModel::class,
            viewModelStore = this.fragment.viewModelStore,
            extras = this.fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }

    init {
        adapter.listener = ItemClickListener { item, _, _ -> this.fragment.onClick(item) }
        // The amount cell's entry (lots and sum) is the view model's input.
        adapter.addDecorator(object : CellActionListener {
            // Runs for every cell event. Only events whose first argument is an
            // IpoTradeOfertaInputValue update the view model, and the pair holds the sum first and
            // the lots second. Events with no arguments, or with other first arguments, are
            // ignored.
            override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
                (args.firstOrNull() as? IpoTradeOfertaInputValue)?.let { viewModel.inputValues.value = it.sum to it.lots }
            }
        })
    }

    override fun onViewCreated(view: View) {
        viewModel.inputCells.observe(fragment.viewLifecycleOwner) { inputCellsViewState: LoadResult<IpoTradeOfertaInputCellsViewState> ->
            with(inputCellsViewState) {
                if (isSuccess) {
                    with(value as IpoTradeOfertaInputCellsViewState) {
                        // Available funds come from the account balance. Currency.getInstance
                        // throws if the currency string is not a valid ISO 4217 code.
                        val moneyContractSum = Money2(
                            accountInfo.balance.value,
                            Currency.getInstance(accountInfo.balance.currency)
                        )
                        val moneyPrice = Money2(
                            model.price,
                            Currency.getInstance(model.currencyCode)
                        )
                        // When priceInMarket is null, marketPrice stays null. Otherwise it is the
                        // formatted price placed into a localized string.
                        val marketPrice = model.priceInMarket?.let {
                            fragment.getString(
                                R.string.ipo_trade_oferta_market_price,
                                Money2(
                                    it,
                                    Currency.getInstance(model.currencyCode)
                                ).format()
                            )
                        }
                        // The update is posted to the recycler view's queue, so it runs later on
                        // the main thread rather than inside the observer callback. It receives
                        // this delegate, the two money values, the market-price text and the whole
                        // view state.
                        fragment.binding.recyclerView.post(
                            OfertaCellsUpdater(
                                this@IpoTradeOfertaInputSectionFragmentDelegate,
                                moneyContractSum,
                                moneyPrice,
                                marketPrice,
                                this
                            )
                        )
                    }
                }
                if (value is LoadResult.Loading) {
                    fragment.binding.recyclerView.post(
                        ShimmerCellsUpdater(this@IpoTradeOfertaInputSectionFragmentDelegate)
                    )
                }
            }
        }
    }

}
