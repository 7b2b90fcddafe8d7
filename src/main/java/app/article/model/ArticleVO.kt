/*
 * Holds one full article: header, image link and ordered body blocks, plus optional banner,
 * disclaimer flag, disclaimer text and button.
 */
package app.article.model

import article.models.ArticleButtonModel
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO

data class ArticleVO(
    val header: String,
    val imageLink: String,
    val fullBody: List<LessonPageContentCommonVO>,
    val banner: ArticleBannerVO?,
    val disclaimerOn: Boolean?,
    val disclaimer: String?,
    val actionButton: ArticleButtonModel?,
)
