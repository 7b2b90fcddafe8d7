/*
 * Response holding the requested items plus labels; both lists default to empty.
 */
package inv.network.entity.promo

data class CalsaNorByIdResponse(
    val items: List<ItemsByIdEntity> = emptyList(),
    val labels: List<Labels> = emptyList(),
)
