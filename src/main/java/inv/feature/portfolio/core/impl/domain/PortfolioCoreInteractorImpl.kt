/*
 * Loads agreements and position summaries into one shared snapshot flow and derives two views from
 * it. Each refresh signal, and each new agreements emission, restarts the load, and only the
 * latest load is kept. Every snapshot, success or failure, is written to the result store, which
 * new collectors replay because the shared flow itself replays nothing. observeState() turns a
 * snapshot into a Portfolio of per-agreement assets, currency holdings and payouts, and caches
 * that state too. observePositions() turns it into GlobalAssets with per-agreement and per-account
 * summaries. Both wrap their output in Result and collect only while the bridged lifecycle is at
 * least STARTED.
 */
package inv.feature.portfolio.core.impl.domain

import app.portfolio.agreement2.AgreementRepository
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.lifecycle4.LifecycleBridge
import app.portfolio7.ProcessorPair
import decimals.isNegative
import decimals.isNullOrZero
import app.coroutines.DispatcherProvider
import app.position.filled.FilledPositionResult
import app.portfolio.positions2.PositionsRepository
import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType
import inv.feature.portfolio.core.api.domain.model.position.Position
import inv.feature.portfolio.core.impl.domain.processor.AgreementPositionProcessor
import inv.feature.portfolio.core.impl.domain.processor.CurrencyProcessor
import inv.util.flow.dematerialize
import inv.util.flow.materialize
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.portfolio5.HoldingsHolder
import app.portfolio5.PortfolioHolder
import app.portfolio5.PortfolioSummaryLoader
import app.portfolio5.PositionFilters
import app.agreement.AgreementInfo
import app.agreement.AgreementIssues
import app.agreement.CommonAsset
import app.agreement.Portfolio
import app.money2.diffOf
import app.money2.times
import app.money2.rubCurrency
import portfolio.payout.UpcomingPayout
import app.portfolio.data.PositionsSource
import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.GlobalAssets
import inv.feature.portfolio.core.impl.domain.processor.INSTRUMENT_EXISTS
import app.portfolio.core.PortfolioResultStore
import widget.wrapper.ItemWrapper
import java.math.RoundingMode
import kotlin.Result

/**
 * Serves the positions repository contract from a single upstream load, so both views always work
 * from the same pair of agreements and positions.
 */
class PortfolioCoreInteractorImpl(
    scope: GlobalScope,
    private val lifecycleBridge: LifecycleBridge,
    private val dispatcherProvider: DispatcherProvider,
    private val agreementRepository: AgreementRepository,
    private val portfolioSummaryLoader: PortfolioSummaryLoader,
    private val positionsSource: PositionsSource,
    private val itemWrapper: ItemWrapper,
    private val currencyProcessor: CurrencyProcessor,
    private val holdingsHolder: HoldingsHolder,
    private val agreementPositionProcessor: AgreementPositionProcessor,
    private val portfolioHolder: PortfolioHolder,
    private val processorPair: ProcessorPair,
    private val portfolioResultStore: PortfolioResultStore,
) : PositionsRepository {

    /**
     * Pairs an agreements list with the position result that was loaded for that same list.
     */
    data class PortfolioResult(
        val agreements: List<Agreement>,
        val positionResult: FilledPositionResult,
    )

    /**
     * Holds no replay and one buffer slot that drops the oldest signal, so tryEmit always succeeds
     * and requests that arrive close together collapse into one pending reload. A signal sent
     * while nothing collects is lost.
     */
    private val refresh = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The snapshot is loaded once here and shared, so observeState() and observePositions() both
     * work from the same agreements and positions.
     */
    private val portfolioSnapshot: Flow<Result<PortfolioResult>> = refresh
        .onStart { emit(Unit) }
        .flatMapLatest {
            // The inner flatMapLatest cancels position loading for an outdated agreements list.
            // materialize wraps the output in Result before sharing, so a failure is stored as a
            // value and can be checked later.
            agreementRepository.resultFlow
                .flatMapLatest { agreements ->
                    positionsSource.positions()
                        .map { positions -> portfolioSummaryLoader.fetchSummary(positions) }
                        .map { positionResult -> PortfolioResult(agreements, positionResult) }
                }
                .materialize()
        }
        .onEach { portfolioResultStore.setResult(it) }
        .shareIn(scope, SharingStarted.WhileSubscribed())
        .onStart {
            // A cached failure is dropped and a reload is requested
            synchronized(this@PortfolioCoreInteractorImpl) {
                // The check and the clear happen under the instance lock, so when several
                // collectors start together only the first clears a cached failure and requests a
                // reload. The others then see null.
                val result = portfolioResultStore.getResult()
                if (result != null) {
                    if (result.isFailure) {
                        portfolioResultStore.setResult(null)
                        refresh.tryEmit(Unit)
                    }
                }
            }
            // A cached success is emitted before the shared flow is subscribed, so a late
            // collector gets the last snapshot at once. After a failure is cleared nothing is
            // emitted, and the collector waits for the reload.
            val result = portfolioResultStore.getResult() ?: return@onStart
            emit(result)
        }

    /**
     * Runs the heavy mapping on the default dispatcher and caches each derived Portfolio.
     */
    override fun observeState(): Flow<Result<Portfolio>> {
        return portfolioSnapshot
            .dematerialize()
            .map { snapshot ->
                val agreements = snapshot.agreements
                val positionResult = snapshot.positionResult
                // A null mode is passed, unlike observePositions(), which forwards the caller's
                // mode.
                val agreementInfoList = agreementPositionProcessor
                    .processAgreements(agreements, positionResult, null)
                // For each agreement only non-zero, opened securities positions become assets.
                // Positions without instrument info are skipped by the mapNotNull below.
                val assets = agreements.flatMap { agreement ->
                    val agreementPositions = PositionFilters.filterNonZero(
                        PositionFilters.filterByAgreement(positionResult.filledPositions, agreement)
                    )
                    PositionFilters.openedPositions(PositionFilters.selectSecuritiesPositions(agreementPositions))
                        .mapNotNull { filledPosition ->
                            val position = filledPosition.position
                            val instrument = filledPosition.instrumentInfo
                            if (instrument != null && !position.quantity.isNullOrZero()) {
                                val details = instrument.companyData
                                val quantity = position.quantity
                                val nonZeroQuantity = if (!quantity.isNullOrZero()) quantity else null
                                val value = position.value
                                // Unit price is value divided by quantity at six places, HALF_UP.
                                // For example, a value of 1000.00 over a quantity of 3 gives
                                // 333.333333, and the currency in the copied value is kept.
                                val unitPrice = if (nonZeroQuantity == null || value == null) {
                                    null
                                } else {
                                    value.copy(
                                        value = value.value.divide(nonZeroQuantity, 6, RoundingMode.HALF_UP)
                                    )
                                }
                                // Converted through the exchanger of the same position result, so
                                // the rates always match the snapshot.
                                val valueInRub = positionResult.exchanger.convert(position.value, rubCurrency)
                                val priceInfo = filledPosition.prices
                                // Compares the position priced at the previous close with its
                                // current value. If no prices are loaded, the close price passed
                                // in is null.
                                val dailyChange = diffOf(
                                    priceInfo?.closePrice * filledPosition.position.quantity,
                                    value
                                )
                                // Compares cost basis with current value. For example, an average
                                // price of 10 and a quantity of 5 give 50, which is compared with
                                // a value of 60.
                                val totalChange = diffOf(position.averagePrice * quantity, value)
                                CommonAsset(
                                    instrument.type,
                                    instrument.id,
                                    agreement.number,
                                    details.name,
                                    details.logoUrl,
                                    position.marketType,
                                    unitPrice,
                                    position.value,
                                    valueInRub,
                                    dailyChange,
                                    totalChange,
                                    instrument.isActiveForTrade,
                                    instrument.isQualified,
                                    position.quantity,
                                    PositionFilters.sumByInstrument(agreementPositions, instrument.id),
                                    redemptionTime = priceInfo?.daysToRedemption
                                )
                            } else {
                                null
                            }
                        }
                }
                // Sorting happens before grouping. Because filter and groupBy keep order, every
                // per-agreement list below follows this order.
                val sortedAssets = holdingsHolder.holdings.sort(assets)
                val currencyAssets = currencyProcessor.processAgreements(agreements, positionResult)
                // distinctBy on the instrument id keeps an instrument that is held in several
                // positions of one agreement from adding its payouts more than once.
                val payouts = agreements.flatMap { agreement ->
                    PositionFilters.filterNonZero(
                        PositionFilters.filterByAgreement(positionResult.filledPositions, agreement)
                    )
                        .filter(INSTRUMENT_EXISTS)
                        .distinctBy { it.instrumentInfo?.id }
                        .flatMap { filledPosition ->
                            val instrument = filledPosition.instrumentInfo
                            val events = instrument?.payouts ?: emptyList()
                            val details = instrument?.companyData
                            if (instrument != null && details != null) {
                                events.mapNotNull { event ->
                                    val date = event.date
                                    // Ordinal 0 maps to DIVIDEND and ordinal 1 to COUPON. Events
                                    // without a date are dropped. Any other ordinal throws
                                    // NoWhenBranchMatchedException, which aborts this mapping
                                    // step.
                                    when (event.type.ordinal) {
                                        0 -> if (date != null) {
                                            UpcomingPayout(
                                                agreement.number,
                                                PayoutType.DIVIDEND,
                                                details.name,
                                                details.logoUrl,
                                                event.amount,
                                                date,
                                                instrument.id
                                            )
                                        } else {
                                            null
                                        }
                                        1 -> if (date != null) {
                                            UpcomingPayout(
                                                agreement.number,
                                                PayoutType.COUPON,
                                                details.name,
                                                details.logoUrl,
                                                event.amount,
                                                date,
                                                instrument.id
                                            )
                                        } else {
                                            null
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                            } else {
                                emptyList()
                            }
                        }
                }
                // first throws NoSuchElementException if the processor returned no info for an
                // agreement. observePositions() uses firstOrNull instead.
                val agreementPortfolios = agreements.map { agreement ->
                    val agreementInfo = agreementInfoList
                        .first { it.agreementNumber == agreement.number }
                    val assetsByType = sortedAssets
                        .filter { it.agreementId == agreement.number }
                        .groupBy { it.assetType }
                    // Only the STOCKS, BONDS and FUNDS groups are placed here. Assets of any other
                    // type are left out of AgreementInfo.
                    AgreementInfo(
                        agreement.type,
                        agreement.number,
                        agreement.name,
                        agreementInfo.currencyInfo,
                        agreementInfo.dailyChange,
                        agreementInfo.totalChange,
                        assetsByType[AssetType.STOCKS] ?: emptyList(),
                        assetsByType[AssetType.BONDS] ?: emptyList(),
                        assetsByType[AssetType.FUNDS] ?: emptyList(),
                        currencyAssets.filter { it.agreementId == agreement.number },
                        payouts.filter { it.agreementId == agreement.number },
                        itemWrapper.item.convert(agreementInfo.status) as AgreementIssues
                    )
                }
                // True when at least one currency asset of any agreement has a negative balance.
                val hasNegativeBalance = currencyAssets.any { it.balance?.value.isNegative() }
                Portfolio(agreementPortfolios, hasNegativeBalance)
            }
            .flowOn(dispatcherProvider.defaultDispatcher)
            .onStart {
                // This onStart sits after flowOn, so it runs in the collector's context. It
                // replays the cached Portfolio before the first new snapshot is mapped. The onEach
                // below then stores the replayed state again unchanged. Because flowWithLifecycle
                // cancels collection below STARTED and restarts it afterwards, this replay also
                // runs each time the lifecycle returns to STARTED.
                val state = portfolioResultStore.getState() ?: return@onStart
                emit(state)
            }
            .onEach { portfolioResultStore.setState(it) }
            .materialize()
            .flowWithLifecycle(lifecycleBridge.lifecycle, Lifecycle.State.STARTED)
    }

    /**
     * Unlike observeState(), this result is not cached and has no cached state to replay. The mapping
     * runs in the collector's context.
     */
    override fun observePositions(positionMode: Position.Mode?): Flow<Result<GlobalAssets>> {
        // Shares the snapshot with observeState(), so a refresh triggered by either view reloads
        // both.
        return portfolioSnapshot
            .dematerialize()
            .map { snapshot ->
                val agreements = snapshot.agreements
                val positionResult = snapshot.positionResult
                val filledPositions = positionResult.filledPositions
                // The caller's position mode is forwarded to the processor, and only its currency
                // info is used.
                val agreementInfoList = processorPair.processor
                    .processAgreements(agreements, positionResult, positionMode)
                // The result is keyed by agreement, so equal agreements in the list collapse into
                // a single entry.
                val filledPositionsMap = agreements.associateWith { agreement ->
                    val portfolioOfAgreement = PositionFilters
                        .filterByAgreement(filledPositions, agreement)

                    // This summary covers all of the agreement's positions, without the
                    // active-only filter that observeState() applies.
                    val summary = processorPair.source.build(portfolioOfAgreement)

                    // Each account gets a summary of the agreement's positions in its market type.
                    // Accounts that share a market type get equal summaries.
                    val summaryMap = agreement.accounts
                        .associateWith { account ->
                            processorPair.source.build(
                                portfolioOfAgreement
                                    .filter { it.position.marketType == account.marketType }
                            )
                        }
                    // The currency info is null when the processor returned no entry for this
                    // agreement number.
                    AgreementSlice(
                        summary,
                        agreementInfoList
                            .firstOrNull { agreementInfo ->
                                agreementInfo.agreementNumber == agreement.number
                            }
                            ?.currencyInfo,
                        summaryMap
                    )
                }
                // Carries every position of the snapshot without filtering, along with the
                // exchanger's rates.
                GlobalAssets(
                    agreements,
                    filledPositions.map { it.position },
                    positionResult.exchanger.rates,
                    filledPositionsMap
                )
            }
            .materialize()
            .flowWithLifecycle(lifecycleBridge.lifecycle, Lifecycle.State.STARTED)
    }
}
