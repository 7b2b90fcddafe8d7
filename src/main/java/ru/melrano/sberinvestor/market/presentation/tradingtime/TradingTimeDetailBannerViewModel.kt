/*
 * Feeds a trading-hours banner for one instrument. On creation it may load a currency technical
 * session into techState. It then observes the operation schedule, turns each emission into a
 * TradingViewState at the current time and posts it to state, rewriting two tradeState values. A
 * click requests the schedule once, formats it as text according to the main and operation types,
 * and sends it through textEvent.
 */
package ru.melrano.sberinvestor.market.presentation.tradingtime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics11.SessionLoader
import app.instrument4.CurrencyBanner
import app.operation.source.OperationSource
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import trading.state.TradingViewState
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.tradingtime.api.presentation.model.TradeState
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.enums.MainType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import toggles.FeatureToggles
import java.time.ZonedDateTime

class TradingTimeDetailBannerViewModel(
    private val operationType: OperationType,
    private val mainType: MainType,
    private val bannerRepository: OperationSource,
    private val sessionLoader: SessionLoader,
    private val dispatcher: ItemMapperFactory,
    private val textFormatter: ItemMapper,
    private val tradingTimeChecker: FeatureToggles,
    private val instrumentCode: String,
    private val currencyCode: String?
) : ViewModel() {

    private val stateLiveData = MutableLiveData<TradingViewState>()
    val state = stateLiveData

    /**
     * Written at most once, in init, before the schedule is observed; stays null when the toggle
     * is off, the type is not CURRENCY or currencyCode is null.
     */
    internal var techState: CurrencyBanner? = null
    private val singleEvent = SingleLiveEvent<String>()
    val textEvent = singleEvent

    init {
        viewModelScope.launch {
            if (tradingTimeChecker.isCurrencyTechnicalSessionEnabled()) {
                techState = if (mainType == MainType.CURRENCY) {
                    currencyCode?.let { code ->
                        sessionLoader.loadSession(code)
                    }
                } else {
                    null
                }
            }
            // Runs only after any session load finishes; launchIn starts collection as its own
            // coroutine in viewModelScope, so it continues until the ViewModel is cleared.
            bannerRepository.observeOperations(
                operationType,
                currencyCode,
                instrumentCode,
            ).map { dispatcher.getState(it, ZonedDateTime.now()) }
                .onEach { tradingViewState ->
                    stateLiveData.value = when (tradingViewState.tradeState.ordinal) {
                        // Cases match by enum position, so reordering TradeState constants changes
                        // which states get replaced; date and timer are copied as they are.
                        6 -> {
                            TradingViewState(
                                date = tradingViewState.date,
                                timer = tradingViewState.timer,
                                TradeState.TRADINGS
                            )
                        }
                        7 -> {
                            TradingViewState(
                                date = tradingViewState.date,
                                timer = tradingViewState.timer,
                                TradeState.AFTERNOON_FINISH_LESS_THAN_THIRTY_MINUTES
                            )
                        }
                        else -> tradingViewState
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Each click launches a separate coroutine; a null schedule ends it without emitting anything.
     */
    fun onTradingValteVioClick() {
        viewModelScope.launch {
            val tradingSchedule = bannerRepository.requestOperation(
                operationType,
                instrumentCode,
                currencyCode
            ) ?: return@launch
            // Branches are tried in order, so an EUR_BOND main type uses formatBonds even for OTC
            // operations.
            val text = when {
                mainType == MainType.EUR_BOND -> textFormatter.formatBonds(
                    tradingSchedule
                )
                operationType == OperationType.OTC -> {
                    // OTC text also needs the bond schedule, requested with null codes; if that is
                    // null nothing is emitted.
                    bannerRepository.requestOperation(
                        OperationType.BONDS,
                        null,
                        null
                    )?.let { bondSchedule ->
                        textFormatter.formatBondsWithOtc(
                            bondSchedule,
                            tradingSchedule
                        )
                    } ?: return@launch
                }
                else -> textFormatter.format(tradingSchedule, operationType)
            }
            singleEvent.value = text
        }
    }
}
