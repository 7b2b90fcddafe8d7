/*
 * Mirrors a content block using snake_case property names, each defaulting to an empty value.
 */
package inv.network.entity.welvelio

data class Block(
    val text_full: String = "",
    val text_lead: String = "",
    val tiles: List<Tile> = listOf(),
    val title: String = "",
    val type: String = ""
)
