package inv.network.entity.welvelio

/**
 * Same fields as WelveLioTile without Jackson annotations; text_full is named directly.
 */
data class Tile(
    val caption: String = "",
    val icon: String = "",
    val text_full: String = ""
)
