/*
 * Decides from account positions whether an instrument can be bought or sold, and joins live
 * positions with instrument details for display. Positions arrive as flows of InvestorResult.
 * getFullAgreementsPositions turns them into one InstrumentInPortfolioData per agreement. The buy
 * and sell checks apply, in turn, the instrument's activity, qualification or held quantity, and
 * the OTC quote rules. observeInstrumentState merges position updates with one instrument fetch
 * through combineStates, which may also look up a dictionary asset for currencies.
 */
package inv.feature.user.impl.domain.portfolio

import user.agreements.AccountsRepository
import decimals.isNullOrZero
import extensions.isCurrency
import app.portfolio.model.BuyAvailabilityRepository
import app.portfolio.model.InstrumentInPortfolioData
import app.portfolio.model.InstrumentWithPortfolioData
import instrumentinfo.InstrumentInfo2
import inv.network.entity.dictionary.Asset
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.getInstrumentInfo
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.marketType
import inv.network.entity.instrument.isCurrency
import inv.network.extensions.toInvestorResult
import inv.util.extension.mapResult
import inv.util.flow.dematerialize
import inv.util.flow.materialize
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import app.portfolio.positions2.PositionsRepository
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.presentation.BuyAvailableState
import securities.InstrumentId
import share.instrument.data.repository.DictionaryRepository
import share.instrument.data.repository.InstrumentsRepository
import survey.SurveyState
import testing.isAllowedToOpen
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import share.app.entity.AccountPositions

class InstrumentInPortfolioInteractorImpl(
    private val portfolioProvider: AccountsRepository,
    private val instrumentsRepository: InstrumentsRepository,
    private val agreementsProvider: PositionsRepository,
    private val dictionaryRepository: DictionaryRepository,
    private val qualificationProvider: QualificationChecker,
) : BuyAvailabilityRepository {

    override fun isBuyAvailable(instrumentInfo: InstrumentInfo2): Boolean {
        // Returns false when either the positions or their data are null, so a missing portfolio
        // reads as "not held".
        return portfolioProvider.getPortfolioPositions()?.getData()?.containsInstrument(instrumentInfo.instrument.getInstrumentInfo()) ?: false
    }

    override fun mapBuyAvailability(
        instrumentInfo: InstrumentInfo2,
        withOtc: Boolean,
    ): Flow<InvestorResult<Boolean>> {
        // Each positions emission is reduced to the Boolean from sellAvailable for the given
        // instrument.
        return getFullAgreementsPositions().mapResult {
            sellAvailable(it, instrumentInfo, withOtc)
        }
    }

    override fun observeBuyAvailable(
        instrumentInfo: InstrumentInfo2,
        withOtc: Boolean
    ): Flow<InvestorResult<BuyAvailableState>> {
        // fetchProfile becomes a flow of one item, so the positions flow is collected under a
        // single survey state fetched once up front.
        return (qualificationProvider::fetchProfile)
            .asFlow()
            .flatMapConcat { surveyState ->
                getFullAgreementsPositions().mapResult {
                    buyAvailableState(it, instrumentInfo, withOtc, surveyState)
                }
            }
    }

    override fun observeInstrumentState(
        instrumentId: String,
    ): Flow<InvestorResult<InstrumentWithPortfolioData?>> {
        // combine re-emits on every positions update, paired with the latest instrument result.
        // The instrument itself is requested only once.
        return portfolioProvider
            .observePositions()
            .combine(
                suspend {
                    instrumentsRepository.getInstrumentById(instrumentId)
                }.asFlow(),
                ::combineStates,
            )
    }

    private fun getFullAgreementsPositions(): Flow<InvestorResult<List<InstrumentInPortfolioData>>> {
        // The null argument is passed straight to observePositions. dematerialize lets the mapping
        // work on the positions value directly, and materialize plus toInvestorResult wrap each
        // outcome back into InvestorResult.
        return agreementsProvider.observePositions(null)
            .dematerialize()
            .map {
                // Each agreement is destructured with its slices into one
                // InstrumentInPortfolioData.
                it.agreementSlices.map { (agreement, agreementSlices) ->
                    InstrumentInPortfolioData(agreement, agreementSlices)
                }
            }
            .materialize()
            .map { it.toInvestorResult() }
    }

    private fun buyAvailableState(
        positions: List<InstrumentInPortfolioData>,
        instrumentInfo: InstrumentInfo2,
        withOtc: Boolean,
        surveyState: SurveyState,
    ): BuyAvailableState {
        // This needs at least one qualified agreement, so an empty positions list always gives
        // UNAVAILABLE.
        val isTraded = instrumentInfo.isActive &&
                instrumentInfo.instrument.isActiveForTrade &&
                positions.any { it.agreement.isQualified }

        return when {
            // For OTC with withOtc set, a missing or zero offer also blocks buying. For example,
            // isTraded true with offer 0 makes isDisallowed true.
            withOtc && instrumentInfo.instrument.marketType == MarketType.OTC -> !(isTraded &&
                    !instrumentInfo.value.offer.isNullOrZero())

            else -> !isTraded
        }.let { isDisallowed ->
            when {
                isDisallowed -> BuyAvailableState.UNAVAILABLE

                // This is checked only after disallowance, so AVAILABLE_AFTER_TESTING applies only
                // to instruments that are otherwise buyable.
                isAllowedToOpen(instrumentInfo.instrument, surveyState) ->
                    BuyAvailableState.AVAILABLE_AFTER_TESTING

                else -> BuyAvailableState.AVAILABLE
            }
        }
    }

    // Errors are passed through; the result is Success only when both sources are Success.
    private suspend fun combineStates(
        portfolio: InvestorResult<List<AccountPositions>>,
        instrument: InvestorResult<InstrumentInfo2>,
    ): InvestorResult<InstrumentWithPortfolioData?> {
        // Loading without data returns Loading(null) at once. Loading with cached data goes on, so
        // partial data can still be combined.
        val agreementsEntities = when (portfolio) {
            is InvestorResult.Success -> portfolio.data
            is InvestorResult.Loading -> portfolio.data ?: return InvestorResult.Loading(null)
            is InvestorResult.Error -> return portfolio
        }
        val instrumentInfo = when (instrument) {
            is InvestorResult.Success -> instrument.data
            is InvestorResult.Loading -> instrument.data ?: return InvestorResult.Loading(null)
            is InvestorResult.Error -> return instrument
        }

        // Only currencies get a dictionary asset. A failed lookup leaves it null rather than
        // failing the result.
        val dictionaryAsset: Asset? = if (instrumentInfo.isCurrency) {
            dictionaryRepository.getAsset(instrumentInfo.instrument.assetId).getData()
        } else null

        val instrumentWithPortfolioData = InstrumentWithPortfolioData(
            instrumentInfo,
            agreementsEntities,
            dictionaryAsset
        )

        // If either source was Loading with data, the combined object is emitted as Loading.
        // Success keeps the instrument's code.
        return when {
            portfolio is InvestorResult.Success && instrument is InvestorResult.Success -> InvestorResult.Success(
                instrument.code,
                instrumentWithPortfolioData
            )
            else -> InvestorResult.Loading(instrumentWithPortfolioData)
        }
    }

    // True when the available quantity over all agreements covers at least one lot.
    suspend fun isPortfolioContainsInstrument(
        agreements: List<InstrumentInPortfolioData>,
        instrument: Instrument
    ): Boolean {
        val instrumentClassCode = instrument.classcode
        val instrumentIsCurrency = instrument.isCurrency

        // A CURRENCY type takes its currency code from the dictionary asset, falling back to an
        // empty string when the asset or its data is absent.
        val instrumentCurrency = when (instrument.instrumentType) {
            InstrumentType.CURRENCY -> {
                dictionaryRepository.getAsset(instrument.assetId).getData()?.let { assets ->
                    assets.currency
                } ?: ""
            }
            else -> instrument.currency
        }

        val quantitySum = when {
            // Without a known currency code the instrument cannot be held.
            instrumentIsCurrency && instrumentCurrency.isEmpty() -> return false
            instrumentIsCurrency -> {
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217. Agreements without that currency add zero.
                agreements.sumOf { agreement ->
                    agreement.agreementSlice
                        .getCurrencyInfo(Currency.getInstance(instrumentCurrency))
                        ?.availableCount
                        ?: BigDecimal.ZERO
                }
            }
            else -> {
                // Non-currency holdings are looked up by ticker plus class code in each slice.
                // Absent entries add zero.
                val instrumentId = InstrumentId(instrument.ticker, instrumentClassCode)
                agreements.sumOf {
                    it.agreementSlice.slice.instruments[instrumentId]?.availableCount
                        ?: BigDecimal.ZERO
                }
            }
        }

        // toLong drops the fraction. For example, 9.7 available against lotSize 10 gives 9 < 10,
        // so false, while exactly 10 gives true.
        return quantitySum.toLong() >= instrument.lotSize
    }

    suspend fun sellAvailable(
        agreements: List<InstrumentInPortfolioData>,
        instrumentInfo: InstrumentInfo2,
        withOtc: Boolean,
    ): Boolean {
        val instrument = instrumentInfo.instrument

        // The && short-circuits, so the portfolio scan and its possible dictionary call run only
        // for active, tradable instruments.
        var isTraded =
            instrumentInfo.isActive &&
                    instrument.isActiveForTrade &&
                    isPortfolioContainsInstrument(agreements, instrument)

        // A currency can only be sold from an account that holds it.
        if (instrumentInfo.isCurrency) {
            // At least one account in some agreement must have a currency value containing the
            // instrument's currency. Otherwise selling is refused even with enough quantity.
            isTraded = isTraded && agreements.any { agreement ->
                agreement.agreementItems.any { account -> account.currency.contains(instrument.currency) }
            }
        }

        return when {
            // With withOtc set and an OTC market, selling also needs a non-null, non-zero bid. For
            // example, a held quantity with bid 0 returns false.
            withOtc && instrument.marketType == MarketType.OTC -> isTraded &&
                    !instrumentInfo.value.bid.isNullOrZero()
            else -> isTraded
        }
    }
}
