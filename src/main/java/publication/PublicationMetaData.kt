/*
 * Describes a publication as a whole: language, publishing and featuring times kept as strings,
 * investor qualification, type, brand, a formatted title and summary, and the same tag lists a
 * chapter carries.
 */
package publication

/**
 * Unlike the chapter metadata, title, summary and published are required here; only
 * delayPublicationDateTime, publishedUpdateDate, featuredTill and brand may be null.
 */
data class PublicationMetaData(
    val id: String,
    val language: String,
    val published: String,
    val delayPublicationDateTime: String?,
    val publishedUpdateDate: String?,
    val targetInvestorQualification: String,
    val featuredTill: String?,
    val type: String,
    val brand: String?,
    val title: FormattedString,
    val summary: FormattedString,
    val analysts: List<PublicationAnalyst>,
    val countries: List<PublicationCountry>,
    val sectors: List<PublicationSector>,
    val assetClasses: List<PublicationAssetClass>,
    val companies: List<PublicationCompany>,
    val securities: List<PublicationSecurity>,
)
