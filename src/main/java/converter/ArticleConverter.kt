/*
 * Converts an ArticleModel into an ArticleVO. The light or dark variant of each asset is chosen
 * from the context's theme, and each body block is passed through LessonPageContentConverter.
 */
package converter

import android.content.Context
import android.graphics.Color
import app.article.model.ArticleBannerVO
import app.article.model.ArticleVO
import app.tutorial.convert.LessonPageContentConverter
import article.models.ArticleModel
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import ui.ViewModelScopes

/**
 * Maps an article model to what the article screen shows. Images and banner colours are taken in
 * the variant of the device's current theme; a banner colour that doesn't parse is left out.
 */
class ArticleConverter(
    private val context: Context,
    private val converter: LessonPageContentConverter,
) : Converter<ArticleModel, ArticleVO>() {

    override fun convert(value: ArticleModel): ArticleVO {
        // The theme is read once per call, so the image, the banner icon and the banner colour all
        // come from the same variant.
        val isDarkTheme = ViewModelScopes.isDarkTheme(context)
        // Body blocks keep their order, and each result is cast to LessonPageContentCommonVO. A
        // model without a banner gives no banner.
        return ArticleVO(
            header = value.header,
            imageLink = if (isDarkTheme) value.imageLinkDark else value.imageLinkLight,
            fullBody = value.fullBody.map { converter.convert(it) as LessonPageContentCommonVO },
            banner = value.banner?.let { banner ->
                ArticleBannerVO(
                    id = banner.id,
                    title = banner.header,
                    subtitle = banner.subheader,
                    iconUrl = if (isDarkTheme) banner.imageLinkDark else banner.imageLinkLight,
                    backgroundColor = runCatching {
                        // Color.parseColor throws on a string it cannot parse; runCatching turns
                        // any failure into a null backgroundColor. For example, "#FF0000" gives
                        // its colour int and "#zz" gives null.
                        Color.parseColor(if (isDarkTheme) banner.backgroundColorDark else banner.backgroundColorLight)
                    }.getOrNull(),
                    actionLink = banner.deeplink,
                    isClosable = banner.isClosable,
                )
            },
            disclaimerOn = value.disclaimerOn,
            disclaimer = value.disclaimer,
            actionButton = value.actionButton,
        )
    }
}
