package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * banners defaults to an empty list, and the three nullable sections may be null, but page and
 * title are required.
 */
@JsonClass(generateAdapter = true)
internal data class PaymentsAndEventsResponse(
    @JsonName(name = "banners")
    val banners: List<BannerResponse> = listOf(),
    @JsonName(name = "eventsSection")
    val eventsSection: EventsSectionResponse?,
    @JsonName(name = "filtersList")
    val filtersList: FiltersList?,
    @JsonName(name = "infoBanner")
    val infoBanner: InfoBannerResponse?,
    @JsonName(name = "page")
    val page: PageResponse,
    @JsonName(name = "title")
    val title: TitleResponse,
)
