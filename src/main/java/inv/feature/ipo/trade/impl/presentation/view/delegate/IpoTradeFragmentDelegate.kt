/*
 * Connects the IPO trade fragment to its view model. At construction it puts a click listener on
 * the TRADE section. Once the view exists, it feeds the view model's UI state into
 * TradeCellsCollector, which rebuilds that section, and feeds non-null snackbar messages into
 * SnackbarMessageCollector. A click on the button cell does one of three things: it flags an empty
 * input, reports that a calculation is still loading, or opens the order dialog. A click on the
 * warning cell opens an external URI built for the selected account. The snackbar field is written
 * by SnackbarMessageCollector, cleared in onStop and read by setSnackbarBottomPadding.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import inv.coreui.extensions.openUrl
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeSectionType
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeDialog
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeButtonCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeWarningCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import ru.melrano.investor.R
import app.snackbar.Snackbar as AppSnackbar
import ipo.trade.state.IpoTradeState
import ipo.trade.state.IpoTradeUiState
import ipo.trade.state.MinAmountState
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Делегат фрагмента заявки на покупку бумаг на IPO.
 * Обрабатывает клики по ячейкам, обеспечивает связку фрагмента с [IpoTradeViewModel] и реализует наблюдение
 * за результатами расчета.
 *
 * @property viewModel ViewModel обработки логики формы заявки.
 * @property snackbar сообщение-баннер для пользователя, показанное во фрагменте.
 */
internal class IpoTradeFragmentDelegate(
    fragment: IpoTradeFragment,
) : FragmentDelegate<IpoTradeFragment>(fragment) {

    // ViewModel берется из Koin в скоупе делегата
    val viewModel: IpoTradeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved against the fragment's viewModelStore and default creation extras within the
        // delegate's Koin scope, so the instance follows that store's lifetime. The lazy uses no
        // locking, so its first access should come from a single thread.
        resolveViewModel(
            IpoTradeViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    /**
     * Holds the snackbar most recently shown by SnackbarMessageCollector. It is null before the
     * first message and after onStop, and while it is null setSnackbarBottomPadding does nothing.
     */
    var snackbar: AppSnackbar? = null

    init {
        // The section is looked up once, at construction, and the cast throws if the fragment
        // returns another list type. TradeCellsCollector replaces the items of the section it
        // looks up, so new cells keep this listener as long as getSection returns the same list.
        val tradeSection = fragment
            .getSection(IpoTradeSectionType.TRADE) as HeaderedItemList
        tradeSection.listener =
            object : ItemClickListener {
                override fun onItemClick(
                    item: BindableItem<*>,
                    view: View?,
                    payload: Any?,
                ) {
                    // Only the item and view are forwarded; the payload is dropped.
                    handleCellClick(item, view)
                }
            }
    }

    /**
     * Наблюдение за состоянием экрана, а также за сообщениями пользователю, отображаемыми в снекбаре.
     * @see SnackbarMessageCollector
     */
    override fun onViewCreated(
        view: View,
    ) {
        // Collection starts on each view creation and is tied to the view lifecycle, so it stops
        // when the view is destroyed and is not duplicated on the next onViewCreated.
        fragment.viewLifecycleScope.launch {
            viewModel.uiFlow.collect(TradeCellsCollector(this@IpoTradeFragmentDelegate))
        }

        // Null messages are filtered out, so only real text reaches the collector, which shows one
        // snackbar per message.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.snackbarMessages
                .filterNotNull()
                .collect(SnackbarMessageCollector(this@IpoTradeFragmentDelegate))
        }
    }

    /**
     * Сбрасываем ссылку на снекбар.
     */
    override fun onStop() {
        // Only the reference is dropped here, not the snackbar itself, so padding calls after stop
        // are ignored.
        snackbar = null
    }

    /**
     * Обработка кликов по ячейкам.
     */
    private fun handleCellClick(
        cell: BindableItem<*>,
        view: View?,
    ) {
        with(viewModel) {
            // Opens the order dialog with the computed commission and total, the IPO id from the
            // screen data and the selected account's fields. requireNotNull throws
            // IllegalArgumentException if no account is selected at click time.
            val showPassingOrder: (BigDecimal, BigDecimal) -> Unit = { commission: BigDecimal, total: BigDecimal ->
                val selectedAccount = requireNotNull(this.selectedAccount.value)
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(this@IpoTradeFragmentDelegate.fragment),
                    IpoTradeDialog(
                        ipoId = this@IpoTradeFragmentDelegate.fragment.screenData.value.ipoId,
                        commission = commission,
                        total = total,
                        agreementNumber = selectedAccount.agreementNumber,
                        accountId = selectedAccount.accountId,
                        title = selectedAccount.title,
                    ),
                )
            }

            // Only the button and warning cells react to clicks; any other cell in the section is
            // ignored.
            when (cell) {
                is IpoTradeButtonCell -> {
                    val inputValue = input.value
                    // Only an empty string counts as empty here. A null input skips this branch
                    // and goes on to the loading and validation checks.
                    if (inputValue?.isEmpty() == true) {
                        // Пустой ввод: показываем ошибку пустого поля
                        val result = uiState.value
                        // The current success state is copied with minAmountState set to Unknown
                        // and the flag after showBanner set to true. TradeCellsCollector renders
                        // Unknown with the empty-input error text. If the state is not a success,
                        // nothing changes and the click simply ends.
                        if (result != null && result.isSuccess) {
                            val state = result.value as IpoTradeUiState
                            uiState.value = LoadResult(
                                IpoTradeUiState(
                                    state.tradeCardTitle,
                                    state.balance,
                                    MinAmountState.Unknown,
                                    state.currency,
                                    state.insufficientBalance,
                                    state.showWarning,
                                    state.showBanner,
                                    true,
                                    state.tradeState,
                                    state.isActive,
                                    state.bannerTitle,
                                ),
                            )
                        }
                        return
                    }
                    val currentValue = uiState.value?.value
                    // A Loading or Failure object in place of the state becomes null, so the
                    // loading check below does not fire for it.
                    val currentState = (
                        if (currentValue is LoadResult.Failure || currentValue is LoadResult.Loading) null else currentValue
                    ) as IpoTradeUiState?
                    if (currentState?.tradeState is IpoTradeState.Loading) {
                        // While the result is still being calculated, the click only posts the
                        // loading message. tryEmit does not suspend, so whether the message is
                        // kept depends on the flow's buffer.
                        val message = resourceProvider.getString(R.string.ipo_trade_snackbar_loading_result, "")
                        snackbarEvents.tryEmit(message)
                        return
                    }
                    if (isValidInput(input.value)) {
                        val resultStateValue = resultState.value
                        // The dialog opens only when the result is Calculated, its total is
                        // non-null, and the total is not above the selected account's available balance.
                        if (resultStateValue as? IpoTradeState.Calculated != null &&
                            resultStateValue.total != null &&
                            resultStateValue.total <= availableBalance()
                        ) {
                            // Example: with a Calculated total of 10000 and an available balance
                            // of 12000 the dialog opens. With a total of 15000, nothing happens on
                            // the click.
                            showPassingOrder(
                                (resultState.value as IpoTradeState.Calculated).commission,
                                (resultState.value as IpoTradeState.Calculated).total,
                            )
                        }
                    }
                }

                is IpoTradeWarningCell -> {
                    // The agreement value is null when no account is selected, and the map is
                    // passed on with that null entry.
                    val params: Map<String, String?> =
                        mapOf(
                            "agreement" to selectedAccount.value?.agreementNumber,
                            "exchangeMarket" to "FOND",
                        )
                    // The URI built by the factory is opened from the fragment as a URL string.
                    externalUriFactory
                        .createUri(params)
                        .toString()
                        .let { uri ->
                            this@IpoTradeFragmentDelegate.fragment.openUrl(uri)
                        }
                }
            }
        }
    }

    /**
     * Установка нижнего отступа снекбара.
     */
    fun setSnackbarBottomPadding(padding: Int) {
        // Without a shown snackbar there is nothing to pad. Otherwise only the bottom padding
        // changes and the other three sides are kept.
        val snackbarView = snackbar?.view ?: return
        snackbarView.setPadding(
            snackbarView.paddingLeft,
            snackbarView.paddingTop,
            snackbarView.paddingRight,
            padding,
        )
    }
}
