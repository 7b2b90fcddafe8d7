/*
 * Request body that fetches entries by id; previews are requested by default.
 */
package inv.network.entity.promo

data class CalsaNorByIdRequest(
    val channel: String = "Android",
    val version: String = "",
    val needPreview: Boolean = true,
    val ids: List<IdsEntity> = emptyList()
)
