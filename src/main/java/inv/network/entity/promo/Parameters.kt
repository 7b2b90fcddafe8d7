/*
 * Immutable key and value string pair, both non-null.
 */
package inv.network.entity.promo

data class Parameters(
    val key: String,
    val value: String
)
