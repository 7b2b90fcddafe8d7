/*
 * Tags a country with a single non-null iso3 string, the only field compared for equality.
 */
package publication

data class PublicationCountry(
    val iso3: String,
)
