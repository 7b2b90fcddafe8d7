/*
 * Groups a list of promo items under a place name, with an isSeparated flag alongside.
 */
package inv.network.entity.promo

data class PlacesEntity(
    val place: String,
    val isSeparated: Boolean,
    val items: List<ItemEntity>
)
