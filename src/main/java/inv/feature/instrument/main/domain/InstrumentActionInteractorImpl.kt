/*
 * Works out, on the IO dispatcher, what the user may do with one instrument: whether they can buy,
 * sell or open an account, which qualification or testing requirement applies, and which
 * promotions to show. It loads agreements and the investor profile once, then derives every flag
 * from them together with the instrument detail, market data and optional global assets. The
 * requirement is computed first because the buy state depends on it. The assembled
 * InstrumentActionState is reported to analyticsTracker before it is returned.
 */
package inv.feature.instrument.main.domain

import instrumentdomain.InstrumentActionInteractor
import app.analytics11.LoadingListener
import app.coroutines.DispatcherProvider
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.portfolio.agreement2.AgreementRepository
import app.portfolio.slices.GlobalAssets
import app.promotions.flags.FeatureFlags
import app.promotions.model.PromotionForSaleModel
import app.promotions.repository.PromotionRepository
import app.sync.QualificationChecker
import inv.feature.instrument.main.domain.model.InstrumentActionState
import inv.feature.instrument.main.domain.model.SellAvailableState
import inv.feature.instrument.main.presentation.model.BuyAvailableState
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.api.domain.model.position.Position
import decimals.isNonZero
import survey.isQualifiedInvestorRequired
import survey.isTestRequired
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import toggles.FeatureToggles

internal class InstrumentActionInteractorImpl(
    private val qualificationRepository: QualificationChecker,
    private val agreementRepository: AgreementRepository,
    private val positionRepository: PromotionRepository,
    private val accountSettings: FeatureFlags,
    private val dispatcherProvider: DispatcherProvider,
    private val featureFlags: InstrumentMainFeatureToggles,
    private val analyticsTracker: LoadingListener
) : InstrumentActionInteractor {

    override suspend fun instrumentActionState(
        instrumentDetail: InstrumentDetail,
        instrumentMarketData: InstrumentMarketData,
        globalAssets: GlobalAssets?
    ): InstrumentActionState = withContext(dispatcherProvider.getIoDispatcher()) {
        // Any failure other than cancellation becomes an empty list, so every
        // containsFlaggedAgreement check below is false and buying, selling and promotions turn
        // unavailable instead of the whole call failing. Cancellation is rethrown so coroutine
        // cancellation still propagates.
        val agreements = try {
            agreementRepository.loadAgreements(false, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyList()
        }

        val investorStatusState = qualificationRepository.fetchProfile()
        val surveyCode = instrumentDetail.surveyCode
        val qualifiedInvestorRequired = isQualifiedInvestorRequired(surveyCode)
        val testRequired = isTestRequired(surveyCode)
        // A currency instrument matches positions by the market data currency, any other
        // instrument matches by ticker; the position must also share the market type, be OPENED
        // and hold a non-zero quantity. Null globalAssets or positions gives false.
        val hasOpenedPositions = globalAssets?.positions?.filter {
            val sameTicker = if (instrumentDetail.isCurrency) {
                it.currency == instrumentMarketData.currency
            } else {
                it.instrumentId?.ticker == instrumentDetail.instrumentId.ticker
            }
            sameTicker
                    && it.marketType == instrumentDetail.marketType
                    && it.state == Position.State.OPENED
        }?.any { it.quantity.isNonZero() } ?: false

        // The investor has already passed the survey for this instrument's own code
        val isSurveyCodePassed = surveyCode.isNotBlank()
                && investorStatusState.surveyDetails.completedSurveys.contains(surveyCode)
        // Passing the instrument's own survey code lifts both requirements: for example,
        // qualifiedInvestorRequired true with surveyCode found in completedSurveys gives
        // needsQualification false.
        val needsQualification = qualifiedInvestorRequired && !isSurveyCodePassed
        val needsTesting = testRequired && !isSurveyCodePassed
        // Qualification is checked before testing, and testing applies only to non-qualified
        // instruments. A profile with surveyPassed true always yields NOTHING; an open position
        // turns QUALIFICATION into QUALIFICATION_IN_PORTFOLIO.
        val instrumentRequirement = when {
            (instrumentDetail.isQualified || needsQualification) && !investorStatusState.surveyPassed ->
                if (hasOpenedPositions) {
                    InstrumentRequirement.QUALIFICATION_IN_PORTFOLIO
                } else {
                    InstrumentRequirement.QUALIFICATION
                }

            !instrumentDetail.isQualified && !investorStatusState.surveyPassed && needsTesting ->
                InstrumentRequirement.TESTING

            else -> InstrumentRequirement.NOTHING
        }
        // Buying needs a tradable status, an active instrument, at least one available agreement
        // and a requirement other than plain QUALIFICATION. The requirement then picks the state,
        // e.g. TESTING gives AVAILABLE_AFTER_TESTING, while QUALIFICATION falls to UNAVAILABLE.
        val canBuy = when {
            instrumentMarketData.tradingStatus != "TRADING_NOT_AVAILABLE"
                    && instrumentDetail.isActiveForTrade
                    && containsFlaggedAgreement(agreements)
                    && instrumentRequirement != InstrumentRequirement.QUALIFICATION ->
                when (instrumentRequirement) {
                    InstrumentRequirement.TESTING -> BuyAvailableState.AVAILABLE_AFTER_TESTING
                    InstrumentRequirement.QUALIFICATION_IN_PORTFOLIO -> BuyAvailableState.AVAILABLE_AFTER_QUALIFICATION
                    else -> BuyAvailableState.AVAILABLE
                }

            else -> BuyAvailableState.UNAVAILABLE
        }
        // Currency instruments look up the opened count by assetId read as a currency code, and a
        // blank assetId counts as zero; other instruments look up their slice entry by instrument
        // id. Any agreement slice with a non-zero count is enough.
        val hasShares = globalAssets?.agreementSlices?.values?.any {
            val share = if (instrumentDetail.isCurrency) {
                if (instrumentDetail.assetId.isNotBlank()) {
                    it.getCurrencyInfo(Currency.getInstance(instrumentDetail.assetId))?.openedCount
                } else {
                    null
                }
            } else {
                it.slice.instruments[instrumentDetail.instrumentId]?.openedCount
            }
            (share ?: BigDecimal.ZERO).isNonZero()
        } ?: false
        // Stays true for non-currency instruments. For currencies some account in some agreement
        // must list the market data currency code; a null currency gives false.
        var hasAvailableCurrenciesForSell = true
        if (instrumentDetail.isCurrency) {
            val currency = instrumentMarketData.currency?.currencyCode
            hasAvailableCurrenciesForSell = agreements.any {
                it.accounts.any {
                    currency?.let { currency ->
                        it.currency.contains(currency)
                    } ?: false
                }
            }
        }
        // A plain sale needs held shares and, for currencies, a matching account; otherwise a
        // short sale is considered when the toggle is on, the instrument allows short trades and
        // some agreement has margin trading. Here the raw qualifiedInvestorRequired is used, so
        // passing the instrument's own survey does not lift that block.
        val canSell = when {
            instrumentMarketData.tradingStatus != "TRADING_NOT_AVAILABLE"
                    && instrumentDetail.isActiveForTrade
                    && containsFlaggedAgreement(agreements) ->
                when {
                    hasShares && hasAvailableCurrenciesForSell -> SellAvailableState.AVAILABLE

                    featureFlags.isShortTradeEnabled()
                            && instrumentDetail.forShortTrade
                            && agreements.any { it.marginTradingAvailable } ->
                        when {
                            investorStatusState.surveyPassed -> SellAvailableState.AVAILABLE_FOR_SHORT_TRADE
                            instrumentDetail.isQualified
                                    || qualifiedInvestorRequired -> SellAvailableState.UNAVAILABLE

                            needsTesting -> SellAvailableState.UNAVAILABLE

                            investorStatusState.surveyDetails.completedSurveys.contains("1") ->
                                SellAvailableState.AVAILABLE_FOR_SHORT_TRADE

                            else -> SellAvailableState.AVAILABLE_FOR_SHORT_TRADE_AFTER_TESTING
                        }

                    else -> SellAvailableState.UNAVAILABLE
                }

            else -> SellAvailableState.UNAVAILABLE
        }

        // Promotions need both promotion flags and the same tradability checks as buying. With the
        // multi-instrument flag the full list is returned; otherwise only the first promotion is
        // kept, reduced to its type with the other fields null.
        val promotions = when {
            accountSettings.isPromotionsEnabled() &&
                    accountSettings.getInstrumentReviewGift() &&
                    instrumentMarketData.tradingStatus != "TRADING_NOT_AVAILABLE" &&
                    instrumentDetail.isActiveForTrade &&
                    containsFlaggedAgreement(agreements) -> {
                val promotionsForInstrument =
                    positionRepository.loadPromotions(
                        instrumentDetail.instrumentId.ticker,
                        instrumentDetail.instrumentId.classCode
                    )
                val promotion = promotionsForInstrument.firstOrNull()
                when {
                    accountSettings.getMultiInstrumentReviewGift() -> promotionsForInstrument
                    promotion != null ->
                        listOf(
                            PromotionForSaleModel(
                                null,
                                type = promotion.type,
                                null
                            )
                        )

                    else -> emptyList()
                }
            }

            else -> emptyList()
        }
        // The trailing not() negates only containsFlaggedAgreement, so opening an account is
        // offered when the instrument is tradable and active but no agreement is available. A
        // qualified instrument for an unqualified user always gives false.
        val canOpenAccount = when {
            instrumentDetail.isQualified.not()
                    || qualificationRepository.isQualified() ->
                instrumentMarketData.tradingStatus != "TRADING_NOT_AVAILABLE"
                        && instrumentDetail.isActiveForTrade
                        && containsFlaggedAgreement(agreements)
                        .not()

            else -> false
        }
        // Analytics receives the state's isAvailable value each time a state is built.
        InstrumentActionState(canBuy, canSell, canOpenAccount, instrumentRequirement, promotions)
            .also { instrumentActionState ->
                analyticsTracker.onLoadingChanged(instrumentActionState.isAvailable)
            }
    }

    /**
     * True when at least one agreement is available; an empty list gives false.
     */
    private fun containsFlaggedAgreement(agreements: List<Agreement>): Boolean =
        agreements.any {
            it.isAvailable
        }
}
