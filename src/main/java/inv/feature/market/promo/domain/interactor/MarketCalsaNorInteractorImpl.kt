/*
 * Fetches banner content for the market top promo place and wraps the first preview item in a
 * CalsaNor, or returns null.
 */
package inv.feature.market.promo.domain.interactor

import feature.config.EtfSection
import app.contentapi.PlaceInfoSource
import inv.feature.sbercmsservice.api.domain.models.Place
import app.feedback4.CalsaNor
import promointeractor.MarketCalsaNorInteractor
import java.util.concurrent.CancellationException

/**
 * Интерактор контента баннера по месту
 */
internal class MarketCalsaNorInteractorImpl(
    private val placeInfoSource: PlaceInfoSource,
    private val etfSection: EtfSection
) : MarketCalsaNorInteractor {

    /**
     * The result is null when loading fails, when the preview or its items are null, or when the
     * item list is empty.
     */
    override suspend fun getCalsaNor(): CalsaNor? {
        // Cancellation is rethrown, any other failure yields no content
        val preview = try {
            // The refresh runs inside the try, so a failed refresh also yields null and skips the
            // place load.
            etfSection.refresh()
            Result.success(placeInfoSource.loadPlaceInfo(Place.MARKET_PROMO_TOP, "14.1"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull()

        // With three items, only the first is shown; later items are ignored.
        val item = preview?.items?.firstOrNull() ?: return null

        return CalsaNor(
            previewItem = item,
            Place.MARKET_PROMO_TOP,
        )
    }

}
