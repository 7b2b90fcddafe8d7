/*
 * Maps a network ArticleListBody to an ArticleListModel. The screen header and labels are copied
 * as they are, and each content preview becomes an ArticlePreviewModel. The only real
 * transformation is parsing each publicationDate string into a ZonedDateTime.
 */
package inv.feature.tutorials.article.data.converter

import article.models.ArticleListModel
import article.models.ArticlePreviewModel
import conversion.Converter
import util.time.DateFormatters
import inv.feature.tutorials.article.data.model.ArticleListBody
import java.time.ZonedDateTime

internal class ArticleListBodyConverter : Converter<ArticleListBody, ArticleListModel>() {

    /**
     * The formatter is built on the first conversion and then reused. Its Z field expects an
     * offset without a colon, such as +0300.
     */
    private val dateTimeFormatter = lazy { DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ") }

    /**
     * If any publicationDate does not match the pattern, ZonedDateTime.parse throws
     * DateTimeParseException, and the whole list conversion fails.
     */
    override fun convert(value: ArticleListBody): ArticleListModel {
        return ArticleListModel(
            screenHeader = value.screenHeader,
            labels = value.labels,
            contentPreview = value.contentPreview.map { articlePreview ->
                ArticlePreviewModel(
                    contentId = articlePreview.contentId,
                    labels = articlePreview.labels,
                    header = articlePreview.header,
                    publicationDate = ZonedDateTime.parse(articlePreview.publicationDate, dateTimeFormatter.value),
                    imageLinkLight = articlePreview.imageLinkLight,
                    imageLinkDark = articlePreview.imageLinkDark
                )
            }
        )
    }
}
