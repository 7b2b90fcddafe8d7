/*
 * Presents the currency market screen as a list of rows that is refreshed by polling.
 * observeResults asks the interactor for currencies at a fixed interval while autoRefresh is on.
 * Each result is turned into rows for the current settlementType, with a help row placed first for
 * qualifying users. onCloseHelpClicked strips help rows from the stored results in place.
 * Separately, init streams operations of this view model's type into a trading state held in
 * itemsLiveData.
 */
package ru.melrano.sberinvestor.market.presentation.currency

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.user.api.model.Level
import inv.library.config.api.domain.model.OperationType
import inv.util.result.InvestorResult
import instrument.InstrumentInfo
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import market.HelpViewState
import market.SkeletonPlaceholders
import app.operation.source.OperationSource
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.doman.currency.CurrencyListInteractor
import ru.melrano.sberinvestor.market.presentation.base.BaseViewModel
import app.auth3.SessionController
import app.settings.market.MarketRefreshConfig
import share.instrument.models.domain.currency.SettlementType
import trading.state.TradingViewState
import user.agreements.UserLevelState
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime

/**
 * Окно валютного рынка
 *
 */
class CurrencyListViewModel(
    private val interactor: CurrencyListInteractor,
    private val resources: Resources,
    private val userInfo: UserLevelState,
    val navigator: SessionController,
    marketRefreshConfig: MarketRefreshConfig,
    private val currencyRepository: OperationSource,
    itemMapperFactory: ItemMapperFactory,
    private val itemMapper: ItemMapper
) : BaseViewModel<ItemMarker>(operationType = OperationType.FX_TOD) {

    val helpEvents = SingleLiveEvent<InstrumentViewState>()

    val helpEventsView: SingleLiveEvent<InstrumentViewState> = helpEvents

    private val itemsLiveData = MutableLiveData<TradingViewState>()

    val commandEvents = SingleLiveEvent<Any>()

    // Тип расчётов, для которого строится список котировок
    var settlementType: SettlementType = SettlementType.TODAY

    // Флаг автообновления списка
    var autoRefresh: Boolean = true

    private fun buildItems(map: Map<SettlementType, List<InstrumentInfo>>): List<ItemMarker> {
        // A settlement type with no entry in the map yields an empty list rather than null.
        val instrumentInfoList = map[settlementType]
        return instrumentInfoList?.map { instrument ->
            InstrumentItemFactory.createCurrencyItem(
                instrument
            )
        } ?: listOf()
    }

    /**
     * The when must cover every SettlementType value, so a new settlement type needs its own help
     * text here.
     */
    private fun createHelpItem() = HelpViewState(
        when (settlementType) {
            SettlementType.TODAY -> resources.getString(R.string.currency_today_help)
            SettlementType.TOMORROW -> resources.getString(R.string.currency_tomorrow_help)
        }
    )

    /**
     * Отметить, что юзер закрыл хелп
     */
    fun onCloseHelpClicked() {
        userInfo.notifyChanged()
        // Nothing happens when no result has been stored yet; otherwise only help rows are
        // removed, other rows keep their order and an Error result is left as it is.
        results.value?.let { result ->
            results.value =
                when (result) {
                    is InvestorResult.Success -> {
                        val items = result.data.toMutableList().apply { removeAll { it is HelpViewState } }
                        // The original result code is carried over so only the data changes.
                        InvestorResult.Success(result.code, items)
                    }
                    is InvestorResult.Loading -> {
                        val items = result.data?.toMutableList()?.apply { removeAll { it is HelpViewState } }
                        InvestorResult.Loading(items)
                    }
                    is InvestorResult.Error -> result
                }
        }
    }

    init {
        // The outer launch only starts the collection; launchIn ties the operations stream to
        // viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // Each operations update is mapped with the current time, and postValue is used so the
            // value can be set from a background thread.
            currencyRepository.observeOperations(operationType, null, null)
                .map { itemMapperFactory.getState(it, ZonedDateTime.now()) }
                .onEach { itemsLiveData.postValue(it) }
                .launchIn(this@CurrencyListViewModel.viewModelScope)
        }
    }
    override fun getItems(): List<ItemMarker> = SkeletonPlaceholders.shortSkeletonRows as List<ItemMarker>

    // Периодически запрашивает список валют, пока включено автообновление
    override fun observeResults(): Flow<InvestorResult<List<ItemMarker>>> = flow {
        // The loop keeps ticking while autoRefresh is off, just without emitting, so turning it
        // back on resumes polling on the next tick.
        while (currentCoroutineContext().isActive) {
            if (autoRefresh) {
                // Only the first value of the interactor's flow is taken per tick. With a refresh
                // period of 5000 ms, requests start roughly every 5 s plus the request time.
                emit(interactor.getCurrencies().take(1).first())
            }
            delay(refreshIntervalMs)
        }
    }.map {
        val userInfo = userInfo
        when (it) {
            is InvestorResult.Success -> InvestorResult.Success(
                data = mutableListOf<ItemMarker>().apply {
                    // The help row goes first only for beginner-level users whose isAllowed is
                    // true; once dismissed, the next poll adds it again if this check still
                    // passes.
                    if (Level.BEGINNER == userInfo.level && userInfo.isAllowed) {
                        add(createHelpItem())
                    }
                    addAll(buildItems(it.data))
                },
                code = it.code
            )
            is InvestorResult.Error -> it
            is InvestorResult.Loading -> InvestorResult.Loading(
                data = it.data?.let { map ->
                    mutableListOf<ItemMarker>().apply {
                        // Loading results with null data stay null; otherwise the same help-row
                        // rule applies as for success.
                        if (Level.BEGINNER == userInfo.level && userInfo.isAllowed) {
                            add(createHelpItem())
                        }
                        addAll(buildItems(map))
                    }
                }
            )
        }
    }

    /**
     * Read by the delay in the polling loop between requests.
     */
    private val refreshIntervalMs: Long = marketRefreshConfig.marketRefreshPeriod

}
