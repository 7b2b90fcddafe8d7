/*
 * Holds the payments-and-events reply. banners defaults to an empty list; eventsSection,
 * filtersList and infoBanner may be null; page and title are required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PaymentsAndEventsResponse(
    @Json(name = "banners")
    val banners: List<BannerResponse> = listOf(),
    @Json(name = "eventsSection")
    val eventsSection: EventsSectionResponse?,
    @Json(name = "filtersList")
    val filtersList: FiltersList?,
    @Json(name = "infoBanner")
    val infoBanner: InfoBannerResponse?,
    @Json(name = "page")
    val page: PageResponse,
    @Json(name = "title")
    val title: TitleResponse,
)
