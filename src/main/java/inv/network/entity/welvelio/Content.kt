/*
 * Wraps a list of blocks, which is empty by default.
 */
package inv.network.entity.welvelio

data class Content(
    val blocks: List<Block> = listOf()
)
