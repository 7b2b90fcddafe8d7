package ru.pellalor.nova.components.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone
import ui.calendarpicker.MonthAdapter
import ui.calendarpicker.MonthData
import ui.calendarpicker.SelectionListener

/**
 * The design system's month calendar paged sideways: a header with the shown month (a tap on it
 * goes to the month chooser) between arrows to the previous and next month, the weekday names
 * from Monday, and a pager of month grids that [adapter] fills.
 */
class DesignHorizontalCalendarField(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Whether the weekday names row is shown. */
    var showWeekdays: Boolean = true
        set(value) {
            field = value
            weekdaysRow.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** Whether the month title row is shown. */
    var showMonthTitle: Boolean = true
        set(value) {
            field = value
            headerRow.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val headerRow = LinearLayout(context)
    private val monthTitle = TextView(context)
    private val weekdaysRow = LinearLayout(context)

    val viewPager = ViewPager2(context)

    /** [viewPager] under the name that the click listener reads. */
    val monthPager: ViewPager2 get() = viewPager

    /** The months shown; setting it also reports day taps to [selectionListener]. */
    var adapter: MonthAdapter? = null
        set(value) {
            field = value
            value?.listener = object : SelectionListener {
                override fun onSingleChanged() {
                    selectionListener?.onSingleChanged()
                }

                override fun onRangeChanged(from: Long, to: Long?) {
                    selectionListener?.onRangeChanged(from, to)
                }
            }
            applyToday()
            updateTitle()
        }

    /** Told of every day the user picks. */
    var selectionListener: SelectionListener? = null

    private var todayZone: TimeZone? = null

    init {
        orientation = VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()

        headerRow.orientation = HORIZONTAL
        headerRow.gravity = Gravity.CENTER_VERTICAL
        headerRow.setPadding(padding, padding, padding, padding)
        val previous = arrow("‹") { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        val next = arrow("›") { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
        monthTitle.gravity = Gravity.CENTER
        monthTitle.textSize = 16f
        headerRow.addView(previous, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        headerRow.addView(monthTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        headerRow.addView(next, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(headerRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Monday first, as the month grids lay the days out.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        val order = intArrayOf(
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY,
        )
        weekdaysRow.orientation = HORIZONTAL
        for (day in order) {
            val name = TextView(context)
            name.text = names[day]
            name.gravity = Gravity.CENTER
            weekdaysRow.addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(weekdaysRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTitle()
            }
        })
        val gridHeight = (6 * 44 * resources.displayMetrics.density).toInt()
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, gridHeight))
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        textSize = 24f
        gravity = Gravity.CENTER
        val side = (12 * resources.displayMetrics.density).toInt()
        setPadding(side, 0, side, 0)
        setOnClickListener { onClick() }
    }

    /** Marks today in its month when [highlighted], with today taken in [timeZone] (or the device's). */
    fun setTodayHighlighted(highlighted: Boolean, timeZone: TimeZone?) {
        todayZone = if (highlighted) timeZone ?: TimeZone.getDefault() else null
        applyToday()
    }

    /** Whether taps pick a range (two days) rather than one day. */
    fun setRangeSelectMode(rangeMode: Boolean) {
        adapter?.rangeMode = rangeMode
    }

    /** Days before [millis] can't be picked. */
    fun setFirstEnableDay(millis: Long) {
        adapter?.let {
            it.minDate = millis
            it.notifyDataSetChanged()
        }
    }

    /** Days after [millis] can't be picked. */
    fun setLastEnableDay(millis: Long) {
        adapter?.let {
            it.maxDate = millis
            it.notifyDataSetChanged()
        }
    }

    /** Runs [listener] when the month title is tapped. */
    fun setOnChooseMonthClickListener(listener: OnClickListener?) {
        monthTitle.setOnClickListener(listener)
    }

    /** The shown month, 0-based as Calendar counts it; the current one when nothing is shown yet. */
    fun getCurrentMonth(): Int = shownMonth()?.month ?: Calendar.getInstance().get(Calendar.MONTH)

    /** The shown month's year; the current one when nothing is shown yet. */
    fun getCurrentYear(): Int = shownMonth()?.year ?: Calendar.getInstance().get(Calendar.YEAR)

    /** The picked day (its midnight in the adapter's zone), or null when none is picked. */
    fun getSelectedDay(): Long? {
        val adapter = adapter ?: return null
        val index = adapter.singleIndex ?: return null
        val month = adapter.months[index] as? MonthData ?: return null
        val day = month.singleSelected ?: return null
        return month.startMillis + day * DAY_MILLIS
    }

    private fun shownMonth(): MonthData? = adapter?.months?.get(viewPager.currentItem) as? MonthData

    private fun updateTitle() {
        val month = shownMonth() ?: return
        val names = DateFormatSymbols.getInstance().months
        monthTitle.text = "${names[month.month].replaceFirstChar { it.uppercase() }} ${month.year}"
    }

    private fun applyToday() {
        val adapter = adapter ?: return
        val zone = todayZone
        val now = System.currentTimeMillis()
        for (value in adapter.months.values) {
            val month = value as? MonthData ?: continue
            month.today = if (zone == null) null else {
                val calendar = Calendar.getInstance(zone).apply { timeInMillis = now }
                if (calendar.get(Calendar.YEAR) == month.year && calendar.get(Calendar.MONTH) == month.month) {
                    calendar.get(Calendar.DAY_OF_MONTH) - 1
                } else {
                    null
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
