/*
 * Identifies an instrument by a required sort id and an optional ticker and class code.
 */
package app.portfolio.assets

data class AssetInstrumentId(
    val sortId: String,
    val ticker: String?,
    val classCode: String?
)
