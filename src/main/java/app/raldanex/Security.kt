/*
 * Holds a name and logo string plus an optional ticker and deeplink.
 */
package app.raldanex

data class Security(
    val name: String,
    val logo: String,
    val ticker: String?,
    val deeplink: String?,
)
