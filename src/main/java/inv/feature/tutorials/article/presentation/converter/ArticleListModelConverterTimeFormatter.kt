/*
 * Returns a formatter from DateFormatters built on a day, full month name and four-digit year
 * pattern.
 */
package inv.feature.tutorials.article.presentation.converter

import util.time.DateFormatters
import java.time.format.DateTimeFormatter

internal object ArticleListModelConverterTimeFormatter : () -> DateTimeFormatter {

    override fun invoke(): DateTimeFormatter {
        return DateFormatters.ofPattern("d MMMM yyyy")
    }
}
