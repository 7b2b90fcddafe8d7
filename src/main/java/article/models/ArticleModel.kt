package article.models

import content.ContentItem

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
