package article.models

import lesson.content.ContentItem

data class ArticleModel(
    val header:String,
    val imageLinkLight:String,
    val imageLinkDark:String,
    val fullBody: List<ContentItem>,
    val banner: ArticleBannerModel?,
    val disclaimerOn:Boolean?,
    val disclaimer: String?,
    val actionButton: ArticleButtonModel?,
)
