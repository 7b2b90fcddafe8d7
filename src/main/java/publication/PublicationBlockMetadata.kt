/*
 * Block metadata: id, type, optional formatted title and summary, publish string, and tag lists of
 * analysts, countries, sectors, asset classes, companies, securities.
 */
package publication

data class PublicationBlockMetadata(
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
)
