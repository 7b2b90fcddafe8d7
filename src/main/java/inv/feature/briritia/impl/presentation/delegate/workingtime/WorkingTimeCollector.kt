/*
 * Shows a working-hours window in a text view, or hides the view when no window is emitted. Each
 * non-null value rebuilds the whole text: a title line styled as a secondary footnote, then a line
 * with the open and close times filled into a string resource. The times are read as today's
 * Moscow wall-clock times and shown in the device's default zone. The click listener and the title
 * come from the delegate passed in.
 */
package inv.feature.briritia.impl.presentation.delegate.workingtime

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import util.time.DateFormatters
import inv.library.config.api.domain.model.CalendarConfig.Time.WorkingHours.OpenCloseTime
import kotlinx.coroutines.flow.FlowCollector
import app.briritia.view.PortfolioInfoClickListener
import ru.melrano.investor.R
import util.time.TimeZones
import java.time.LocalDate
import java.time.ZoneId

class WorkingTimeCollector(
    private val view: TextView,
    private val delegate: WorkingTimeViewDelegate,
) :
    FlowCollector<OpenCloseTime?> {
    override suspend fun emit(value: OpenCloseTime?) {
        if (value == null) {
            view.visibility = View.GONE
        } else {
            view.setOnClickListener(PortfolioInfoClickListener(delegate))

            val spannableString = SpannableStringBuilder()
            val zone = ZoneId.systemDefault()

            // The date is today in Moscow, so the open and close times are taken as Moscow local
            // times on that day.
            val date = TimeZones.MOSCOW_ZONE.let { LocalDate.now(it) }
            // The formatter uses the device zone, so a Moscow 10:00 (UTC+3) shows as 08:00 on a
            // device set to UTC+1.
            val timeFormatter = DateFormatters.ofPattern("HH:mm").withZone(zone)

            val textAppearanceSpan =
                TextAppearanceSpan(view.context, R.style.TextAppearance_DS_Footnote2_Secondary)

            val briritiaWorkingTime = delegate.fragment.getText(delegate.titleResId)

            val start = spannableString.length
            spannableString.append(briritiaWorkingTime)
            // The exclusive span covers only the title, so text appended later does not take the
            // footnote style.
            spannableString.setSpan(textAppearanceSpan, start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.append('\n')

            val timeString = delegate.fragment.getString(
                R.string.briritia_from_to,
                value.openTime.atDate(date).atZone(TimeZones.MOSCOW_ZONE).format(timeFormatter),
                value.closeTime.atDate(date).atZone(TimeZones.MOSCOW_ZONE).format(timeFormatter),
            )

            spannableString.append(timeString)

            view.text = SpannedString(spannableString)
            // Visibility is set again here because an earlier null emission may have hidden the
            // view.
            view.visibility = View.VISIBLE
        }
    }
}
