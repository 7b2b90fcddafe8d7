/*
 * Picks the promo banner, if any, for a portfolio section and loads it. fetchSectionInfo maps the
 * agreement info to a content Place, and loadPromoBanner asks the place source for it with the
 * provider's title. Only the first returned item is kept, paired with its place. Load errors other
 * than cancellation are logged and turned into null, so a missing banner does not fail the
 * section.
 */
package inv.feature.portfolio.promo.domain.interactor

import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.sbercmsservice.api.domain.models.Place
import java.util.concurrent.CancellationException
import logging.Logger2
import app.portfolio8.PortfolioAgreementChecker
import app.feedback4.CalsaNor

internal class LoadPromoBannerInteractorImpl(
    private val promoService: PlaceInfoSource,
    private val idProvider: TitleProvider,
) : PortfolioAgreementChecker {
    override suspend fun fetchSectionInfo(
        sectionType: PortfolioSectionType,
        info: AgreementCoordinatorInfo,
    ): CalsaNor? {
        // Only the top banner section carries a promo banner.
        if (sectionType != PortfolioSectionType.TOP_BANNER) return null
        return when (info) {
            is AgreementCoordinatorInfo.Agreed -> loadBannerForAgreement(info.type)
            is AgreementCoordinatorInfo.Brokerage -> loadPromoBanner(Place.PORTFOLIO_OPEN_BROKERAGE)
            is AgreementCoordinatorInfo.Iis -> loadPromoBanner(Place.PORTFOLIO_OPEN_IIS)
            else -> null
        }
    }

    private suspend fun loadBannerForAgreement(type: AgreementCoordinatorInfo.Type): CalsaNor? {
        // An IIS loads the IIS banner and a brokerage agreement loads a top banner.
        return when (type) {
            AgreementCoordinatorInfo.Type.IIS -> loadPromoBanner(Place.PORTFOLIO_IIS)

            // A brokerage agreement tries the service top place first and asks for the plain
            // portfolio top place only when that gives no item, whether the result is empty or the
            // load failed.
            AgreementCoordinatorInfo.Type.BROKERAGE -> loadPromoBanner(Place.SERVICE_PORTFOLIO_TOP)
                ?: loadPromoBanner(Place.PORTFOLIO_TOP)
        }
    }

    private suspend fun loadPromoBanner(place: Place): CalsaNor? {
        // The title is fetched outside the try, so an error here reaches the caller rather than
        // being logged.
        val title = idProvider.getTitle()
        val firstItem = try {
            val banner = promoService.loadPlaceInfo(place, title)
            banner?.items?.firstOrNull()
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Throwable) {
            Logger2.root.setTag("LoadPromoBannerInteractorImpl")
            Logger2.root.errorWithThrowable(ex, "Couldn't load banner for place $place")
            null
        }
        // The result records the place that actually supplied the item, for example PORTFOLIO_TOP
        // after a brokerage fallback.
        return firstItem?.let { CalsaNor(it, place) }
    }
}
