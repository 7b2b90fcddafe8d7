package article.models

import java.time.ZonedDateTime

data class ArticlePreviewModel(
    val contentId: Int,
    val labels: List<String>,
    val header: String,
    val publicationDate: ZonedDateTime,
    val imageLinkLight: String,
    val imageLinkDark: String
)
