package promointeractor

import app.feedback4.CalsaNor

/**
 * Loads the market's top promo banner content; null when there is none or the load failed.
 */
internal interface MarketCalsaNorInteractor {
    suspend fun getCalsaNor(): CalsaNor?
}
