/*
 * Renders a day header for the notification feed. The stored year, month and day are compared with
 * the current system-zone date on every bind and turned into a label: one fixed label for today,
 * one for yesterday, or the day and month name. The accessibility description is built from that
 * label or from the supplied vocalized text. Diffing identity uses only the three date fields.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.locale.AppLocale
import app.notification.binding.SingleTextBinding
import java.time.Clock
import java.time.LocalDateTime
import java.time.Month
import java.time.format.TextStyle
import ru.melrano.investor.R

data class DateCell(
    val year: Int,
    val month: Month,
    val dayOfMonth: Int,
    private val dateVocalized: String?
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_date_cell

    override fun createBinding(view: View): ViewBinding {
        return SingleTextBinding(view as TextView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        // dateVocalized is left out, so two cells for the same day count as the same item even
        // when their spoken text differs.
        return this === other || other is DateCell && year == other.year && month == other.month && dayOfMonth == other.dayOfMonth
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as SingleTextBinding

        // The current date is read on each bind, so a cell rebound after midnight shows a
        // different label without any change to its data.
        val now = LocalDateTime.now(Clock.systemDefaultZone())

        val dateString = if (now.year == year && now.month == month && now.dayOfMonth == dayOfMonth) {
            "Сегодня"
        } else if (now.minusDays(1).let { it.year == year && it.month == month && it.dayOfMonth == dayOfMonth }) {
            "Вчера"
        } else {
            // For example, day 5 of MARCH gives "5 " plus the full month name in AppLocale; with
            // year 2022 and a current year of 2024, " 2022" is appended.
            val isSameYear = now.year == year
            StringBuilder().apply {
                append("$dayOfMonth ")
                append(month.getDisplayName(TextStyle.FULL, AppLocale.locale))
                if (!isSameYear) append(" " + year)
            }.toString()
        }

        viewHolder.textView.text = dateString

        // Labels with non-Latin characters are read out using the vocalized date when one is given
        if (dateString.contains("[^A-Za-z]".toRegex())) {
            // A null or blank vocalized text falls back to the displayed label.
            if (dateVocalized.isNullOrBlank()) {
                viewHolder.textView.contentDescription = getContext2().getString(R.string.nf_date_cell_content_description, dateString)
            } else {
                viewHolder.textView.contentDescription = getContext2().getString(R.string.nf_date_cell_content_description, dateVocalized)
            }
        } else {
            viewHolder.textView.contentDescription = getContext2().getString(R.string.nf_date_cell_content_description, dateString)
        }
    }

    override fun toString() = "DateCell(year=$year, month=$month, dayOfMonth=$dayOfMonth, dateVocalized=$dateVocalized)"
}
