package inv.feature.instrument.overview.presentation

import promotions.PromotionEventTracker

/** A promotion of the instrument is shown on the overview, and whether its gift was withdrawn. */
internal fun PromotionEventTracker.trackPromotionShown(promotionName: String, withdrawn: Boolean) =
    onInstrumentGiftShow(promotionName, withdrawn)

/** A promotion's conditions are opened from the overview while the new sale conditions are on. */
internal fun PromotionEventTracker.trackNewSaleConditionsClick(promotionName: String, ticker: String, isin: String) =
    onInstrumentGiftBannerClick(promotionName, ticker, isin)

/** A promotion's conditions are opened from the overview's header action. */
internal fun PromotionEventTracker.trackSaleConditionsClick(promotionName: String, ticker: String, isin: String) =
    onInstrumentHowToUseClick(promotionName, ticker, isin)
