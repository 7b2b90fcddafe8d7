/*
 * Coordinate pair kept as strings, so no numeric parsing happens here.
 */
package inv.network.entity.promo

data class Location(
    val latitude: String,
    val longitude: String
)
