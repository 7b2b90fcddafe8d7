/*
 * Asset record whose fields all default to empty strings or zero.
 */
package inv.network.entity.dictionary

data class Asset(
    val currency: String = "",
    val id: String = "",
    val issuer_id: Int = 0,
    val type: String = ""
)
