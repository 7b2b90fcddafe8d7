/*
 * Turns each PromotionEventTracker callback into exactly one analytics event on the injected
 * tracker, with a fixed event name and string-keyed parameters. Most callbacks delegate to one of
 * four helpers, chosen by what they carry: the promotion name only, the name plus ticker and isin,
 * the name plus a normalized source, or the name plus an uppercase viewed flag. The other
 * callbacks build their pairs or map inline because they carry extra fields, optional flags or a
 * status word. No state is kept beyond the tracker reference, so callbacks can arrive in any
 * order.
 */
package app.promotions.analytics

import tracking.AnalyticsTracker
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import promotions.PromotionEventTracker
import java.util.Locale

class PromotionAnalytics(
    val tracker: AnalyticsTracker
) : PromotionEventTracker {

    companion object {
        // A source read from the cached input is reported as plain input.
        @JvmStatic
        fun sourceOrDefault(source: String?): String {
            val s = source?.takeIf { it != "INPUT_CACHE" }
            return s ?: "INPUT"
        }
    }

    /**
     * Sends only the "PromotionName" parameter; used by the callbacks that take nothing but a
     * promotion name.
     */
    fun sendPromotionEvent(eventName: String, promotionName: String?) {
        tracker.logEventPairs(
            eventName,
            "PromotionName" to promotionName,
        )
    }

    /**
     * Every callback whose arguments are exactly promotion name, ticker and isin routes here, so
     * all of them share the same three parameter keys.
     */
    fun sendInstrumentEvent(
        eventName: String,
        promotionName: String?,
        ticker: String?,
        isin: String?,
    ) {
        tracker.logEventPairs(
            eventName,
            "PromotionName" to promotionName,
            "ticker" to ticker,
            "isin" to isin,
        )
    }

    /**
     * The "from" value goes through sourceOrDefault, so it is never null in the event: a missing
     * source is logged as "INPUT".
     */
    fun sendEventWithFrom(eventName: String, promotionName: String?, from: String?) {
        tracker.logEventPairs(
            eventName,
            "PromotionName" to promotionName,
            "from" to sourceOrDefault(from),
        )
    }

    /**
     * The flag is sent as uppercase text, true as "TRUE" and false as "FALSE", whereas the other
     * Boolean parameters in this class are sent in lowercase.
     */
    fun sendPromotionViewedEvent(eventName: String, promotionName: String?, viewed: Boolean) {
        tracker.logEventPairs(
            eventName,
            "PromotionName" to promotionName,
            "viewed" to viewed.toString().uppercase(Locale.ROOT),
        )
    }

    /**
     * Event names are sent verbatim, so changing any of these strings produces a different event
     * rather than the existing one.
     */
    override fun onGiftSaleInstrumentChoiceClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale ChoiseInstrumentForSale Click", promotionName, ticker, isin)

    override fun onStocksAsGiftReceiveClick(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Receive Click", promotionName, from)

    override fun onPortfolioPromotionsClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("Portfolio Promotions Click", promotionName, ticker, isin)

    override fun onStocksAsGiftDisclaimerClick(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Disclaimer Click", promotionName, from)

    override fun onGiftSaleProhibitionScreenShow(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale ProhibitionScreen Show", promotionName, ticker, isin)

    override fun onGiftSaleSaleClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale Sale Click", promotionName, ticker, isin)

    override fun onGiftSaleSaleBackClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale Sale Back Click", promotionName, ticker, isin)

    /**
     * The map is built inline because AttentionShow is optional: when attentionShow is null the
     * key is left out entirely instead of being sent empty.
     */
    override fun onPromotionProgressShow(attentionShow: Boolean?, promotionName: String?, from: String?) {
        tracker.logEvent(
            "Promotion Progress Show",
            buildMap {
                put("PromotionName", promotionName)
                // The source is put in as passed, without sourceOrDefault, so here a null or
                // "INPUT_CACHE" source reaches the tracker unchanged.
                put("from", from)

                attentionShow?.let {
                    // Lowercase Boolean text, so true gives "true".
                    put("AttentionShow", attentionShow.toString())
                }
            },
        )
    }

    override fun onGiftSaleSuccessPortfolioClick(promotionName: String?) =
        sendPromotionEvent("GiftSale Success Portfolio Click", promotionName)

    /**
     * Same optional-key pattern: PromotionEndIndicator appears only when endIndicator is non-null,
     * as "true" or "false".
     */
    override fun onPortfolioPromotionsShow(endIndicator: Boolean?, promotionName: String?) {
        tracker.logEvent(
            "Portfolio Promotions Show",
            buildMap {
                put("PromotionName", promotionName)
                endIndicator?.let { put("PromotionEndIndicator", endIndicator.toString()) }
            },
        )
    }

    override fun onPromotionProgressCloseClick(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Progress ButtonClose Click", promotionName, from)

    override fun onStocksAsGiftReceiveErrorShow(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Receive Error Show", promotionName, from)

    override fun onGiftSaleSaleErrorShow(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale Sale Error Show", promotionName, ticker, isin)

    /**
     * Besides the normalized source this event carries the button's type and title; the pairs go
     * PromotionName, type, title, from.
     */
    override fun onPromotionProgressButtonClick(promotionName: String?, from: String?, type: String?, title: String?) {
        tracker.logEventPairs(
            "Promotion Progress Button Click",
            "PromotionName" to promotionName,
            "type" to type,
            "title" to title,
            "from" to sourceOrDefault(from),
        )
    }

    override fun onStocksAsGiftClose(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Close", promotionName, from)

    override fun onPromotionProgressErrorShow(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Progress Error Show", promotionName, from)

    /**
     * maxSumControlBanner is non-nullable, so MaxSumControlBanner is always present, as lowercase
     * "true" or "false".
     */
    override fun onGiftSaleSaleShow(promotionName: String?, ticker: String?, isin: String?, maxSumControlBanner: Boolean) {
        tracker.logEventPairs(
            "GiftSale Sale Show",
            "PromotionName" to promotionName,
            "ticker" to ticker,
            "isin" to isin,
            "MaxSumControlBanner" to maxSumControlBanner.toString(),
        )
    }

    override fun onGiftSaleInstrumentChoiceShow(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale ChoiseInstrumentForSale Show", promotionName, ticker, isin)

    /**
     * The withdrawn flag is sent as a status word rather than a Boolean: true gives "WITHDRAWAL",
     * false gives "IN_PROGRESS".
     */
    override fun onPortfolioPromotionInstrumentShow(promotionName: String?, ticker: String?, isin: String?, withdrawn: Boolean) {
        tracker.logEventPairs(
            "Portfolio PromotionInstrument Show",
            "PromotionName" to promotionName,
            "ticker" to ticker,
            "isin" to isin,
            "InstrumentStatus" to if (withdrawn) "WITHDRAWAL" else "IN_PROGRESS",
        )
    }

    /**
     * The source is second in the signature but last in the event, after ticker, and is normalized
     * by sourceOrDefault; no isin is sent.
     */
    override fun onPromotionProgressGiftLogoClick(promotionName: String?, from: String?, ticker: String?) {
        tracker.logEventPairs(
            "Promotion Progress GiftLogo Click",
            "PromotionName" to promotionName,
            "ticker" to ticker,
            "from" to sourceOrDefault(from),
        )
    }

    override fun onPortfolioGiftHowToUseClick(promotionName: String?) =
        sendPromotionEvent("PortfolioGift HowToUse Click", promotionName)

    override fun onStocksAsGiftHowToUseClick(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift HowToUse Click", promotionName, from)

    override fun onProfilePromotionsClick(promotionName: String?, viewed: Boolean) =
        sendPromotionViewedEvent("Profile Promotions Click", promotionName, viewed)

    override fun onPromotionDisclaimerShow(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Disclaimer Show", promotionName, from)

    override fun onGiftSaleMaxSumBannerDisclaimerClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale Sale MaxSumBanner Disclaimer Click", promotionName, ticker, isin)

    override fun onInstrumentHowToUseClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("Instrument HowToUse Click", promotionName, ticker, isin)

    override fun onPortfolioPromotionBannerClick(promotionName: String?) =
        sendPromotionEvent("Portfolio PromotionBanner Click", promotionName)

    /**
     * Uses the same status mapping as onPortfolioPromotionInstrumentShow, but without ticker or
     * isin.
     */
    override fun onInstrumentGiftShow(promotionName: String?, withdrawn: Boolean) {
        tracker.logEventPairs(
            "Instrument Gift Show",
            "PromotionName" to promotionName,
            "InstrumentStatus" to if (withdrawn) "WITHDRAWAL" else "IN_PROGRESS",
        )
    }

    override fun onInstrumentGiftBannerClick(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("Instrument GiftBanner Click", promotionName, ticker, isin)

    override fun onPromotionProgressBackClick(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Progress Back Click", promotionName, from)

    /**
     * state is passed through as given, and no isin is sent, unlike onGiftSaleSuccessErrorShow.
     */
    override fun onGiftSaleSuccessShow(promotionName: String?, ticker: String?, state: String?) {
        tracker.logEventPairs(
            "GiftSale Success Show",
            "PromotionName" to promotionName,
            "ticker" to ticker,
            "state" to state,
        )
    }

    override fun onPortfolioPromotionBannerShow(promotionName: String?) =
        sendPromotionEvent("Portfolio PromotionBanner Show", promotionName)

    override fun onGiftSaleSuccessErrorShow(promotionName: String?, ticker: String?, isin: String?) =
        sendInstrumentEvent("GiftSale Success Error Show", promotionName, ticker, isin)

    /**
     * Shares the viewed-flag helper with onProfilePromotionsClick, so both events send "TRUE" or
     * "FALSE".
     */
    override fun onProfilePromotionsShow(promotionName: String?, viewed: Boolean) =
        sendPromotionViewedEvent("Profile Promotions Show", promotionName, viewed)

    override fun onStocksAsGiftErrorShow(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Error Show", promotionName, from)

    override fun onStocksAsGiftShow(promotionName: String?, from: String?) =
        sendEventWithFrom("StocksAsAGift Show", promotionName, from)

    override fun onGiftSaleSuccessOkClick(promotionName: String?) =
        sendPromotionEvent("GiftSale Success Ok Click", promotionName)

    override fun onPromotionProgressOpenBaClick(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Progress OpenBA Click", promotionName, from)

    override fun onPromotionProgressDisclaimerClick(promotionName: String?, from: String?) =
        sendEventWithFrom("Promotion Progress Disclaimer Click", promotionName, from)
}
