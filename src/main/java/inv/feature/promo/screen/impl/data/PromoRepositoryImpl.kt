/*
 * Fetches CMS content for a campaign and place, takes the component of the first Promo section
 * that has one, and converts it into a Marker through ComponentConverter.
 */
package inv.feature.promo.screen.impl.data

import app.component.Marker
import promo.content.ComponentConverter
import app.contentapi.ContentSource
import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import app.sync3.RangeFetchService

internal class PromoRepositoryImpl(
    private val api: ContentSource,
    private val converter: ComponentConverter
) : RangeFetchService {

    override suspend fun fetchRange(campaignId: Long, placeId: Long): Marker {
        val promoComponent = api.loadContentById(ContentId(campaignId, placeId, false), "14.2", true)
            .map { it.document }
            .filterIsInstance<HomeSection.Promo>()
            .firstNotNullOf { it.component }

        return converter.convert(promoComponent)
    }
}
