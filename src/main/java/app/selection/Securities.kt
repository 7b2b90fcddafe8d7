/*
 * Pairs a required isin with an optional bloombergCode for one security.
 */
package app.selection

data class Securities(
    val isin: String,
    val bloombergCode: String?
)
