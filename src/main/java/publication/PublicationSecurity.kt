/*
 * Ties a security's isin to its bloombergCode; both are required strings.
 */
package publication

data class PublicationSecurity(
    val isin: String,
    val bloombergCode: String,
)
