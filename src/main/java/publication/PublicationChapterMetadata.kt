/*
 * Describes one chapter with plain value fields: id and type strings, an optional formatted title
 * and summary, and lists of tagged analysts, countries, sectors, asset classes, companies and
 * securities.
 */
package publication

import inv.feature.infoservice.research.api.domain.model.StockMarketIndicators

/**
 * Only title, summary, published, forecastToday and stockMarketIndicators may be null; the tag
 * lists are non-null and can at most be empty.
 */
data class PublicationChapterMetadata(
    val id: String,
    val type: String,
    val title: FormattedString?,
    val summary: FormattedString?,
    val analysts: List<PublicationAnalyst>,
    val countries: List<PublicationCountry>,
    val sectors: List<PublicationSector>,
    val assetClasses: List<PublicationAssetClass>,
    val companies: List<PublicationCompany>,
    val securities: List<PublicationSecurity>,
    val published: String?,
    val forecastToday: PublicationForecastToday?,
    val stockMarketIndicators: List<StockMarketIndicators>?,
)
