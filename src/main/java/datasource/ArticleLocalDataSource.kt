/*
 * Turns an ArticleBody into an ArticleModel in a single expression. Plain fields are copied over,
 * and each body item goes through the lesson item converter. The banner is rebuilt field by field,
 * and the first action becomes the button model.
 */
package datasource

import article.models.ArticleBannerModel
import article.models.ArticleButtonModel
import article.models.ArticleModel
import converter.Converter
import inv.feature.tutorials.article.data.model.ArticleBody
import lesson.content.ContentItem
import lesson.ui.LessonItemConverter

/**
 * Maps an article's response body to its model. Content blocks of unknown kinds are left out, and
 * the first of the body's actions becomes the article's button.
 */
class ArticleLocalDataSource(
    private val itemConverter: LessonItemConverter,
) : Converter<ArticleBody, ArticleModel>() {

    /**
     * fullBody keeps the input order, minus any items converted to null. A non-null result that is
     * not a ContentItem makes the cast throw ClassCastException. A null banner stays null, and
     * null or empty actions give a null actionButton.
     */
    override fun convert(value: ArticleBody): ArticleModel = ArticleModel(
        header = value.header,
        imageLinkLight = value.imageLinkLight,
        imageLinkDark = value.imageLinkDark,
        fullBody = value.fullBody.mapNotNull { itemConverter.convert(it) as ContentItem? },
        banner = value.banner?.let { banner ->
            ArticleBannerModel(
                id = banner.id,
                header = banner.header,
                subheader = banner.subheader,
                backgroundColorLight = banner.backgroundColorLight,
                backgroundColorDark = banner.backgroundColorDark,
                imageLinkLight = banner.imageLinkLight,
                imageLinkDark = banner.imageLinkDark,
                deeplink = banner.deeplink,
                isClosable = banner.isClosable,
            )
        },
        disclaimerOn = value.disclaimerOn,
        disclaimer = value.disclaimer,
        actionButton = value.actions?.firstOrNull()?.let { ArticleButtonModel(it.buttonName, it.link) },
    )
}
