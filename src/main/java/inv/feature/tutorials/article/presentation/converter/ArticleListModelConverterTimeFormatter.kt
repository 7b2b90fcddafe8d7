package inv.feature.tutorials.article.presentation.converter

import app.lifecycle.DateFormats
import java.text.SimpleDateFormat

internal object ArticleListModelConverterTimeFormatter : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        // Day without leading zero, full month name and four-digit year.
        return DateFormats.createFormatter("d MMMM yyyy")
    }
}
