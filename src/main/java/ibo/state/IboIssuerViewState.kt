/*
 * Holds the issuer name, the bond series and an optional logo URL.
 */
package ibo.state

data class IboIssuerViewState(
    val issuerName: String,
    val bondSeries: String,
    val logoUrl: String?
)
