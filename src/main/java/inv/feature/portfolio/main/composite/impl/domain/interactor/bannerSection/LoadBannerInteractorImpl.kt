/*
 * Picks a banner for the portfolio screen from a list of candidate places and returns the first
 * preview item paired with the place it came from. pickPlace decides which places to try and in
 * what order, and loadBannerForPlace fetches each place's info using the title provider's value as
 * the size key. Load errors are logged and turned into null, so callers only ever see an item or
 * null.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor.bannerSection

import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import inv.feature.sbercmsservice.api.domain.models.Place
import java.util.concurrent.CancellationException
import logging.Logger2
import app.places.PlaceSelector
import preview2.PreviewItem

class LoadBannerInteractorImpl(
    private val bannerRepository: PlaceInfoSource,
    private val placeKeyProvider: TitleProvider,
) : PlaceSelector {

    override suspend fun pickPlace(places: List<Place>): Pair<PreviewItem, Place>? {
        // Empty input yields null without calling the repository.
        if (places.isEmpty()) return null

        // Если доступны оба места, сначала пытаемся загрузить баннер для Place.SERVICE_PORTFOLIO_TOP.
        if (Place.SERVICE_PORTFOLIO_TOP in places && Place.PORTFOLIO_TOP in places) {
            // Если для SERVICE_PORTFOLIO_TOP баннер не загрузился, подгружаем обычный PORTFOLIO_TOP.
            return loadBannerForPlace(Place.SERVICE_PORTFOLIO_TOP)
                ?: loadBannerForPlace(Place.PORTFOLIO_TOP)
        } else {
            // Иначе загружаем баннер для первого места из списка.
            return loadBannerForPlace(places.first())
        }
    }

    /**
     * Загружает первый баннер для заданного места; ошибки загрузки логируются.
     */
    suspend fun loadBannerForPlace(place: Place): Pair<PreviewItem, Place>? {
        val sizeId = placeKeyProvider.title
        val result = try {
            Result.success(
                bannerRepository.loadPlaceInfo(
                    place,
                    sizeId
                )?.items?.firstOrNull()
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being logged as a failed
            // load.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Null place info, an empty item list and a logged failure all end as null here, which
        // lets the caller's elvis fall through to PORTFOLIO_TOP.
        return result.onFailure { error ->
            Logger2.root.setTag("LoadBannerInteractorImpl")
            Logger2.root.errorWithThrowable(error, "Couldn't load banner for place $place")
        }.getOrNull()?.let { it to place }
    }
}
