/*
 * Serves the promotions screens by passing most calls straight to PromotionRepository and building
 * gift lists on top of it. Gift data flows from repository promotions through withGifts, which
 * turns each gift entry into a GiftInstrument and looks up its instrument for name, logo, ISIN and
 * currency; prices stay null at that stage. mapGifts then fills in prices and gains for gifts
 * whose ticker and class code match the market data it is given. updateGifts, fetchGifts and
 * filterGifts each reload the portfolio promotions first, so each call repeats the repository
 * fetch plus one instrument lookup per gift.
 */
package inv.feature.promotions.impl.domain

import accountstate.ActiveAccountViewState
import app.currency5.InstrumentRepository
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.promotions.model.LoadState
import app.promotions.model.PromotionFeedbackModel
import app.promotions.model.PromotionForSaleModel
import app.promotions.model.PromotionWithGift
import app.usecase.ActionHandler
import inv.feature.promotions.api.domain.model.GiftInstrument
import inv.feature.promotions.api.domain.model.PromotionFromType
import inv.feature.promotions.impl.domain.model.GiftStatus
import inv.feature.promotions.impl.domain.repository.PromotionRepository
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.util.format.Money
import app.portfolio.positions2.PositionsRepository
import kotlinx.coroutines.flow.first
import velnotro.convert.AgreementInstrumentConverter
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import promotions.PromotionsInteractor
import promotions.gift.sell.GiftInstrumentInfo
import promotions.gift.sell.Promotion
import promotions.gift.sell.PromotionInfoModel
import promotions.gift.sell.SaleConditions
import promotions.gift.sell.SellState
import promotions.gift.sell.WithdrawalModel

/**
 * Builds the feature's gift lists and screen requests on the promotions repository: gifts are the
 * promotions' gift entries joined with their instruments, priced from the market data they are
 * given.
 */
class PromotionsInteractorImpl(
    private val repository: PromotionRepository,
    private val feedbackHandler: ActionHandler,
    private val positionsRepository: PositionsRepository,
    private val instrumentRepository: InstrumentRepository,
) : PromotionsInteractor {

    override suspend fun getPromotionState(): LoadState = repository.checkConnection()

    override fun setEnabled(enabled: Boolean) = repository.setRefreshEnabled(enabled)

    override fun loadPromotions(accountId: String, instrumentId: String): List<PromotionForSaleModel> =
        repository.getPromotionItems(accountId, instrumentId)

    /**
     * A null result from the repository yields an empty list; promotions are converted one after
     * another, and each gift inside waits on its own instrument lookup.
     */
    override suspend fun loadGifts(promotionFromType: PromotionFromType): List<PromotionWithGift> =
        repository.getPromotions(promotionFromType).orEmpty().map { it.withGifts() }

    override suspend fun updateGifts(list: List<PromotionWithGift>): List<PromotionWithGift> {
        // The shown promotions are reloaded from the portfolio list; ones that are gone drop out.
        val fresh = loadGifts(PromotionFromType.PORTFOLIO).associateBy { it.promotionId }
        // Order follows the given list, not the reload; if the reload has two promotions with the
        // same id, associateBy keeps the last.
        return list.mapNotNull { fresh[it.promotionId] }
    }

    override suspend fun fetchGifts(
        instrumentDetail: InstrumentDetail,
        instrumentMarketData: InstrumentMarketData
    ): List<GiftInstrument> {
        val id = instrumentDetail.instrumentId
        // Gifts are matched on ticker and class code only, across all portfolio promotions, so the
        // same instrument given by two promotions yields two entries.
        val gifts = loadGifts(PromotionFromType.PORTFOLIO)
            .flatMap { it.giftInstrument.orEmpty() }
            .filter { it.ticker == id.ticker && it.classcode == id.classCode }
        // Every gift kept above is on this instrument, but mapGifts prices them only when
        // instrumentMarketData names the same ticker and class code; otherwise they come back
        // unpriced.
        return mapGifts(gifts, instrumentMarketData)
    }

    override suspend fun filterGifts(list: List<GiftInstrument>): List<GiftInstrument> {
        // Keeps the subscribed gifts that the promotions still hold, with their reloaded values.
        val fresh = loadGifts(PromotionFromType.PORTFOLIO).flatMap { it.giftInstrument.orEmpty() }
        // The match is on promotion, ticker and class code, and the first fresh entry wins; the
        // returned gifts are the reloaded ones, whose price and diff fields are null again until
        // passed through mapGifts.
        return list.mapNotNull { gift ->
            fresh.firstOrNull {
                it.promotionId == gift.promotionId && it.ticker == gift.ticker && it.classcode == gift.classcode
            }
        }
    }

    /**
     * Accepts a list of any element type and drops elements that are not GiftInstrument; the rest
     * keep their order, and only those on the market data's instrument are priced.
     */
    override fun mapGifts(list: List<*>, instrumentMarketData: InstrumentMarketData): ArrayList<GiftInstrument> =
        list.filterIsInstance<GiftInstrument>().mapTo(ArrayList()) { gift ->
            if (gift.ticker == instrumentMarketData.ticker && gift.classcode == instrumentMarketData.classCode) {
                gift.priced(instrumentMarketData)
            } else {
                gift
            }
        }

    override suspend fun saveSettings(model: PromotionFeedbackModel) = feedbackHandler.handle(model)

    override suspend fun hasDetails(code: String): Boolean = repository.acceptGift(code)

    // The screen's source (INPUT when it names none) and the promotion it opens.
    override suspend fun findDetailsByPair(offerId: String?, code: String): PromotionInfoModel =
        repository.getPromotionInfo(offerId ?: "INPUT", code)

    override suspend fun findDetailsByCode(promoCode: String): SaleConditions =
        repository.getSaleConditions(promoCode)

    // The brokerage accounts a gift can be sold to, from one snapshot of the positions.
    override suspend fun getAllDetails(): List<ActiveAccountViewState> =
        AgreementInstrumentConverter.convertAgreements(
            positionsRepository.observePositions(null).first().getOrThrow()
        ).filterIsInstance<ActiveAccountViewState>()

    override suspend fun findDetailsByKeys(caId: String, type: String): SellState =
        repository.checkReward(caId, type)

    override suspend fun findDetailsByTriple(
        groupCode: String,
        operationId: String,
        operationName: String
    ): WithdrawalModel = repository.withdrawal(groupCode, operationId, operationName)

    /**
     * promotionId comes from the promotion's type; a null giftInfo leaves giftInstrument null
     * rather than empty, which is why callers apply orEmpty().
     */
    private suspend fun Promotion.withGifts(): PromotionWithGift = PromotionWithGift(
        promotionId = type,
        name = name,
        giftInstrument = giftInfo?.map { it.toGift(this, findInstrument(it)) },
        viewed = viewed,
        action = action,
        banner = banner,
        iconUrl = iconUrl,
        endDate = endDate,
        warningText = warningText
    )

    /**
     * Any result other than InvestorResult.Success gives null, and toGift then falls back to the
     * ticker for the name and to empty text for the logo and ISIN.
     */
    private suspend fun findInstrument(info: GiftInstrumentInfo): InvInstrumentShort? =
        (instrumentRepository.findInstrument(InvInstrumentsRq(null, info.ticker, info.classCode))
                as? InvestorResult.Success)?.data

    /**
     * The gift's cost becomes initialPrice, which priced later measures overall gains against;
     * hasWithdrawal is true only for status WITHDRAWAL.
     */
    private fun GiftInstrumentInfo.toGift(promotion: Promotion, instrument: InvInstrumentShort?) = GiftInstrument(
        promotionId = promotion.type,
        promotionName = promotion.name,
        ticker = ticker,
        classcode = classCode,
        count = count,
        instrumentName = instrument?.name ?: ticker,
        instrumentLogoUrl = instrument?.logoUrlSmall.orEmpty(),
        initialPrice = cost,
        currentPrice = null,
        currencyType = currencyOf(instrument?.currency),
        diffPriceValue = null,
        diffPercent = null,
        diffPriceValueToday = null,
        diffPercentToday = null,
        withdrawalCost = withdrawalCost,
        hint = hint,
        isin = instrument?.isin.orEmpty(),
        warningHint = warningHint,
        hasWithdrawal = status == GiftStatus.WITHDRAWAL
    )

    /** The gift's value now and today, from the last price against its cost and the last close. */
    private fun GiftInstrument.priced(market: InstrumentMarketData): GiftInstrument {
        val price = market.lastPrice
        // Quantity defaults to one when count is null, so such a gift shows per-unit gains.
        val amount = count ?: BigDecimal.ONE
        // With lastPrice 110, cost 100, close 105 and count 3: diffPriceValue = 10 × 3 = 30,
        // diffPercent = 10.00, diffPriceValueToday = 5 × 3 = 15, diffPercentToday = 500 / 105 →
        // 4.76. A gift with no cost keeps both overall diffs null, and the market currency
        // replaces the gift's own only when present.
        return copy(
            currentPrice = price,
            currencyType = market.currency ?: currencyType,
            diffPriceValue = initialPrice?.let { (price - it) * amount },
            diffPercent = initialPrice?.let { percent(price, it) },
            diffPriceValueToday = (price - market.closePrice) * amount,
            diffPercentToday = percent(price, market.closePrice)
        )
    }

    /**
     * Gives percent change rounded half-up to two decimals; a zero base returns null instead of
     * dividing by zero, so a close of 0 leaves the today percent empty while the today value is
     * still computed.
     */
    private fun percent(price: BigDecimal, base: BigDecimal): BigDecimal? =
        if (base.signum() == 0) null
        else (price - base).multiply(HUNDRED).divide(base, 2, RoundingMode.HALF_UP)

    /**
     * An unknown or malformed code makes Currency.getInstance throw, which runCatching turns into
     * null; that case and a null code both fall back to the currency of a default Money.
     */
    private fun currencyOf(code: String?): Currency =
        code?.let { runCatching { Currency.getInstance(it) }.getOrNull() } ?: Currency.getInstance(Money().currency)

    private companion object {
        // The scale of this constant does not matter, because divide in percent fixes the result's
        // scale at two.
        val HUNDRED: BigDecimal = BigDecimal(100)
    }
}
