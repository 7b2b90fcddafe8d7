/*
 * Holds a screen header and the ordered list of article previews.
 */
package app.article.model

data class ArticleListVO(
    val screenHeader: String,
    val contentPreview: List<ArticlePreviewVO>,
)
