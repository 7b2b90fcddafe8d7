package inv.feature.corppayouts.presentation

import android.os.Bundle
import android.view.View
import ui.calendarpicker.SelectionListener
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.raldanex.presentation.CalendarScreen
import inv.feature.corppayouts.impl.databinding.CpLayoutDatePickerFragmentBinding
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import ru.melrano.investor.R
import viewtools.setThrottledClickListener as bindThrottledClickListener
import viewtools.viewBinding
import androidx.core.os.bundleOf

class RaldaNexDatePickerFragment :
    BaseBottomSheetDialogFragment(R.layout.cp_layout_date_picker_fragment) {

    private val binding by viewBinding(CpLayoutDatePickerFragmentBinding::bind)

    private val dialog by dialogData<CalendarScreen>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        val selectButton = binding.button
        val calendar = binding.calendar

        calendar.a()

        // Dates before 1 May 2023, midnight in the device's time zone, can't be picked, and the
        // calendar opens on that month.
        val startDate = ZonedDateTime.of(
            LocalDateTime.of(2023, 5, 1, 0, 0),
            ZoneId.systemDefault(),
        )
        calendar.firstEnableDay = startDate.toInstant().toEpochMilli()
        calendar.leftVisibleMonth = startDate.toInstant().toEpochMilli()

        calendar.onDateSelectListener = object : SelectionListener {
            override fun onRangeChanged(startValue: Long, endValue: Long?) {
                // Without an end date the range comes out negative, which keeps the button disabled
                val end = endValue ?: Long.MIN_VALUE
                val days = Duration.between(
                    Instant.ofEpochMilli(startValue),
                    Instant.ofEpochMilli(end),
                ).toDays()
                // A range counts when it spans 0 to 3650 whole days; e.g. 1 to 10 March is 9 days
                // and enables the button, while an end before the start does not.
                selectButton.isEnabled = days in 0..<3651
            }

            override fun onSingleChanged() {
            }
        }

        selectButton.bindThrottledClickListener {
            val start = calendar.lastSelectedStartDate
            val end = calendar.lastSelectedEndDate

            // A full range returns a pair of dates, a start alone returns one date, and with no
            // start the tap sends nothing.
            if (start != null && end != null) {
                setFragmentResult(
                    true,
                    start.msToInputDate().js2LocalDate() to end.msToInputDate().js2LocalDate(),
                )
            } else if (start != null) {
                setFragmentResult(
                    true,
                    start.msToInputDate().js2LocalDate(),
                )
            }
        }
    }

    /**
     * Posts the picked dates to the payouts screen under the filter of the opening dialog, as the
     * epoch millis of their first moments in the device's zone, then closes the picker when
     * [dismiss] is set. [value] is a pair of dates for a range or one date.
     */
    private fun setFragmentResult(dismiss: Boolean, value: Any) {
        val dates = when (value) {
            is Pair<*, *> -> listOf(value.first as LocalDate, value.second as LocalDate)
            else -> listOf(value as LocalDate)
        }
        val millis = dates.map { it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        parentFragmentManager.setFragmentResult(
            "inv.feature.corppayouts.presentation.RaldaNexFragmentKt.CALENDAR_REQUEST_KEY",
            bundleOf(
                "inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_ID" to dialog.id,
                "inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_CONTENT" to dialog.content,
                "inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_VALUE" to millis.toLongArray(),
            ),
        )
        if (dismiss) dismiss()
    }
}

/** The moment of these epoch millis. */
private fun Long.msToInputDate(): Instant = Instant.ofEpochMilli(this)

/** The day this moment falls on in the device's zone. */
private fun Instant.js2LocalDate(): LocalDate = atZone(ZoneId.systemDefault()).toLocalDate()
