/*
 * Response wrapping the place entries; the list defaults to empty.
 */
package inv.network.entity.promo

data class CalsaNorResponse(
    val places: List<PlacesEntity> = emptyList()
)
