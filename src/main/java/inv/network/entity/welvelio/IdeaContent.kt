/*
 * Pairs content with a numeric id; the defaults are empty content and zero.
 */
package inv.network.entity.welvelio

data class IdeaContent(
    val content: Content = Content(),
    val id: Int = 0
)
