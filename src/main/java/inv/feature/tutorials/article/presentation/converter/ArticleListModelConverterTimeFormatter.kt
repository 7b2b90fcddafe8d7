package inv.feature.tutorials.article.presentation.converter

import util.time.DateFormatters
import java.text.SimpleDateFormat

internal object ArticleListModelConverterTimeFormatter : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        // Day without leading zero, full month name and four-digit year.
        return DateFormatters.ofPattern("d MMMM yyyy")
    }
}
