/*
 * Top-level wrapper holding one idea content, default-constructed when absent.
 */
package inv.network.entity.welvelio

data class WelveLio(
    val idea_content: IdeaContent = IdeaContent()
)
