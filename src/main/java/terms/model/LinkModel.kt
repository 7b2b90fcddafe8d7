/*
 * Describes a topic link with light and dark images, a title, a subtitle, an action link and an
 * optional parent term.
 */
package terms.model

data class LinkModel (
    val imageLightUrl: String,
    val imageDarkUrl: String,
    val title: String,
    val subtitle: String,
    val actionLink: String,
    val parentTerm: String?
)
