/*
 * Builds a vertically scrolling list of months for a RecyclerView, each month being a header item
 * followed by its week rows, and handles single-day or range selection on it. The constructor
 * builds the current month plus monthCount months on each side. findDayByTime grows the list one
 * month at a time in either direction until a timestamp is covered or the minTime/maxTime limit is
 * hit, then binary-searches the week rows. selectDay and markToday set flags on CalendarDay
 * objects held in items and notify the affected rows. Adding months at the front shifts every
 * position, so stored weeks are found again with indexOf rather than kept as indexes.
 */
package ru.pellalor.nova.components.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ui.calendarpicker.BaseItemHolder
import ui.calendarpicker.CalendarDay
import ui.calendarpicker.ListItem
import ui.calendarpicker.MonthHeaderHolder
import ui.calendarpicker.MonthHeaderItem
import ui.calendarpicker.SelectionListener
import ui.calendarpicker.WeekItem
import ui.calendarpicker.WeekViewHolder
import app.clicklisteners.DispatchClickListener
import calendarutils.daysInMonth
import calendarutils.firstDayOffset
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import ru.melrano.investor.R

/**
 * Adapter whose items list holds MonthHeaderItem (view type 1) and WeekItem (view type 0) entries
 * in date order; monthCount months are built before and after the month containing today, all in
 * timeZone.
 */
class VerticalCalendarRecyclerAdapter(monthCount: Int,
                                      today: Long,
                                      val timeZone: TimeZone
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Слушатель выбора дат
   */
  var selectionListener: SelectionListener? = null

  /**
   * Выбранный день в режиме single
   */
  private var singleDay: CalendarDay? = null
  /**
   * Range endpoints; both null or both set means the next tap starts a new range, and only the
   * start being set means the next tap closes it.
   */
  private var rangeStartDay: CalendarDay? = null
  private var rangeEndDay: CalendarDay? = null
  /**
   * Set by addMonth once a month reaching minTime or maxTime has been built; after that, no more
   * months are added in that direction.
   */
  private var reachedStart = false // Достигнута ли нижняя граница дат
  private var reachedEnd = false // Достигнута ли верхняя граница дат

  /**
   * Limits checked by addMonth; when a built month reaches one, it is overwritten with that
   * month's edge day time.
   */
  var minTime: Long? = null //Дата старта
  var maxTime: Long? = null //Дата конца

  /**
   * Passed to every week holder as minDate/maxDate on each bind.
   */
  var highlightStart: Long? = null

  var highlightEnd: Long? = null

  /**
   * Week rows holding rangeStartDay and singleDay, kept as objects because their positions change
   * when months are prepended.
   */
  private var rangeStartWeek: WeekItem? = null
  private var singleWeek: WeekItem? = null
  /**
   * Written as a side effect of every successful findDayByTime; callers read it right after the
   * call to notify or fetch the found week.
   */
  private var foundWeekIndex = 0 // Индекс недели, найденной последним поиском дня

  /**
   * false - single, true - range
   */
  private var rangeMode = true // по умолчанию вертикальный календарь в режиме диапазонов

  private val items = ArrayList<ListItem>()
  /**
   * Handed to each week holder as enabledOverrides on bind.
   */
  private val dayStyles = LinkedHashMap<Int, Boolean>()
  /**
   * Turns a tapped day into a selectDay call with that day's timestamp.
   */
  private val dayClickHandler: (CalendarDay) -> Unit = { day -> selectDay(day.timeInMillis) }

  /**
   * Calendar month (0-11) and year of the first and last built months; addMonth steps from these.
   */
  private var startMonth = 0
  private var endMonth = 0
  private var startYear = 0
  private var endYear = 0

  /**
   * Start and end both begin at today's month, so the first addMonth with current=true builds
   * exactly that month. With monthCount 2 the list ends up with five months: two before, today's,
   * two after.
   */
  init {
    val cal = Calendar.getInstance(timeZone)

    cal.clear()
    cal.timeInMillis = today

    startMonth = cal.get(Calendar.MONTH)
    endMonth = startMonth
    startYear = cal.get(Calendar.YEAR)
    endYear = startYear

    addMonth(true, true)

    for (i in 0 until monthCount) {
        addMonth(true, false)
    addMonth(false, false)

    }
  }


  /**
   * тут решаем какой view нарисовать и подцепить
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
          when (viewType) {
            // View type 0 is a week row; the values match what getItemViewType returns from items.
            0 -> {//TODO no magic numbers
              val layout = LayoutInflater.from(parent.context).inflate(
                      R.layout.ds_calendar_week_view_holder, parent, false) as LinearLayout
              WeekViewHolder(layout, DispatchClickListener(this, 14))
            }
            1 -> {
              val view = LayoutInflater.from(parent.context).inflate(
                      R.layout.ds_calendar_month_info_item, parent, false)
              MonthHeaderHolder(view)
            }
            else -> throw IllegalArgumentException(
                    "При создании вьюхолдера для календаря получен невалидный аргумент viewType = $viewType")
          }

  /**
   * тут решаем как нарисовать
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder made by onCreateViewHolder is a BaseItemHolder; week holders also get the
    // current highlight bounds and overrides before binding, so changing those fields takes effect
    // on the next bind.
    val item = holder as BaseItemHolder
    if (item is WeekViewHolder) {
      item.minDate = highlightStart
      item.maxDate = highlightEnd
      item.enabledOverrides = dayStyles
    }
    item.bind(items[position])
  }


  /**
   * Пытаемся найти день с указанной меткой
   */
  private fun findDayByTime(timestamp: Long): CalendarDay? {
    val cal = Calendar.getInstance(timeZone)
    cal.clear()
    cal.timeInMillis = timestamp

    // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; after the shift below, Monday
    // gives 0 and Sunday gives 6.
    val firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1

    val selectedIndex = if (firstDayOfWeek == 0) 6 else firstDayOfWeek - 1 // приводим к ISO

    // items[0] is always the first month's header, so items[1] is its first week; these are
    // lambdas so they reread the list after each addMonth.
    val firstMonthTime = { ((items[1] as WeekItem).days.first()).timeInMillis }
    val lastMonthTime = { ((items.last() as WeekItem).days.last()).timeInMillis }

    // Prepends months until the first week starts at or before timestamp; null if the start limit
    // is reached first.
    if (firstMonthTime() > timestamp) {
      do addMonth(false, false)
      while (firstMonthTime() > timestamp && !reachedStart)
      if (firstMonthTime() > timestamp) return null
    }

    if (lastMonthTime() < timestamp) {
      do addMonth(true, false)
      while (lastMonthTime() < timestamp && !reachedEnd)
      if (lastMonthTime() < timestamp) return null
    }

    // Binary search over week rows; a header at mid is replaced by the week right after it.
    var lo = 1
    var hi = items.lastIndex
    var foundIndex = -1

    while (lo <= hi) {
      val mid = (lo + hi) / 2

      val currentViewType = if (items[mid].viewType == 0) mid else mid + 1

      val item = items[currentViewType]

      if (item !is WeekItem) continue

      val min = item.days.first().timeInMillis
      // The week's upper bound is the millisecond before the day after its last day, so any time
      // on that last day matches.
      cal.timeInMillis = item.days.last().timeInMillis
      cal.add(Calendar.DAY_OF_MONTH, 1)
      val max = cal.timeInMillis - 1

      if ((min..max).contains(timestamp)) {
        foundIndex = currentViewType
        break
      } else if (timestamp < min) {
        hi = mid - 1
      }
      if (timestamp > min) {
        lo = currentViewType + 1
      }

    }

    if (foundIndex == -1) return null

    val week = items[foundIndex] as WeekItem
    foundWeekIndex = foundIndex
    val days = week.days

    //ограничиваем индекс границами недели
    return days[(selectedIndex - week.leadingBlanks).coerceIn(0, days.lastIndex)]
  }

  /**
   * открываем доп месяцы
   */
  private fun addMonth(forward: Boolean, current: Boolean) {
    //достигнута граница доступных дат
    if (forward && reachedEnd || (!forward && reachedStart)) return

    // current=true rebuilds endMonth itself; otherwise step one month past the end or before the
    // start, rolling the year. Example: endMonth 11 forward gives month 0 of endYear + 1.
    val holderYear = if (current) endYear else
      if (forward) if (endMonth == 11) endYear + 1 else endYear
      else if (startMonth == 0) startYear - 1 else startYear

    val holderMonth = if (current) endMonth else
      if (forward) if (endMonth == 11) 0 else endMonth + 1
      else if (startMonth == 0) 11 else startMonth - 1

    //заголовок месяца
    val monthHeader = MonthHeaderItem(holderYear, holderMonth)

    val daysInMonth = daysInMonth(holderMonth, holderYear)
    val firstDate = firstDayOffset(holderMonth, holderYear, timeZone)
    val weekList = mutableListOf<WeekItem>()
    var currentDays = mutableListOf<CalendarDay>()
    // firstDate is the number of empty slots before day 1, used only for the first week.
    var blanks = firstDate

    val cal = Calendar.getInstance(timeZone)
    cal.clear()
    cal.set(holderYear, holderMonth, 1)
    var dayTime = cal.timeInMillis

    for (i in 0 until daysInMonth) {

      currentDays.add(CalendarDay(i, holderMonth, dayTime))

      cal.add(Calendar.DAY_OF_MONTH, 1)
      dayTime = cal.timeInMillis

      // A week closes when the day fills its seventh slot or the month ends. Example: firstDate 2
      // closes the first week at i = 4, giving 5 days, and later weeks have 7.
      if ((i + firstDate + 1) % 7 == 0 || i == daysInMonth - 1) {

        val week = WeekItem(blanks, currentDays)

        // Marks each row's outer days so range drawing can cap the band at row edges.
        currentDays.first().leftRangeEdge = true
        currentDays.last().rightRangeEdge = true

        weekList.add(week) // сформировали и добавили

        blanks = 0

        currentDays = mutableListOf()
      }
    }

    val newMonth = monthHeader.month
    val newYear = monthHeader.year

    if (forward) {
      items.add(monthHeader)
      for (week in weekList) {
        items.add(week)
      }
      endYear = newYear
      endMonth = newMonth
      val newMaxTime = weekList.last().days.last().timeInMillis
      // With maxTime null the comparison is against Long.MAX_VALUE, so the end is only reached
      // once a limit is set.
      val lastAddedTime = maxTime ?: Long.MAX_VALUE
      if(newMaxTime >= lastAddedTime ) {
        maxTime = newMaxTime
        reachedEnd = true
      }

      // Positions of the header and weeks just appended at the end.
      notifyItemRangeInserted(items.size - weekList.size - 1, weekList.size + 1)
    } else {
      // Inserting reversed weeks at 0 and then the header at 0 leaves the month in normal order in
      // front of the old first month.
      val reWeek = weekList.reversed()

      for (week in reWeek) {
        items.add(0, week)
      }
      items.add(0, monthHeader)
      startYear = newYear
      startMonth = newMonth
      val min = reWeek.last().days.first().timeInMillis
      val lastAddedTime = minTime ?: Long.MIN_VALUE
      if(min <= lastAddedTime) {
        minTime = min
        reachedStart = true

      }

      notifyItemRangeInserted(0, reWeek.size + 1)
    }
  }

  /**
   * по тыку мы находим день (вернее по дате), находим (по вью), и выставл яем стейт, после этого приходится перерисовывать
   */
  fun selectDay(timeInMillis: Long) {

    // rangeMode defaults to true; the single-day branch below only runs when it is false.
    if (rangeMode) {
      // промежуточный или новый диапазон Или диапазон только начат

      if (rangeStartDay == null && rangeEndDay == null || rangeStartDay != null && rangeEndDay != null) {
        if (rangeStartDay != null) {
          // Looking the start up again may prepend or append months, so startWeekIndex is read
          // with indexOf afterwards.
          val oldRangeStartDay = findDayByTime(rangeStartDay!!.timeInMillis)

          if (oldRangeStartDay != null) {
            oldRangeStartDay.doubleSelected = false

            //проходим по всему диапазону, убираем выделение
            val startWeekIndex = items.indexOf(rangeStartWeek!!)

            var weekViewType = startWeekIndex
            var dayStartIndex = rangeStartWeek!!.days.indexOf(rangeStartDay)
            var dayMillis = oldRangeStartDay.timeInMillis

            // Walks day by day from the old start to the old end, skipping headers, clearing the
            // band; it stops after handling the day whose time equals the end's.
            do {
              if (items[weekViewType] !is WeekItem) {
                weekViewType++
              }
              else {
                val currentWeek = items[weekViewType] as WeekItem

                val day = currentWeek.days[dayStartIndex]

                day.leftRangeVisible = false
                day.rightRangeVisible = false

                if (currentWeek.days.lastIndex == dayStartIndex) {
                  dayStartIndex = 0
                  weekViewType++
                } else dayStartIndex++

                dayMillis = day.timeInMillis
              }
            } while (dayMillis != rangeEndDay!!.timeInMillis)
            //не забываем точки
            rangeStartDay!!.selected = false
            rangeStartDay!!.textStyle = 0
            rangeEndDay!!.selected = false
            rangeEndDay!!.textStyle = 0

            //Соответственно ypdate
            notifyItemRangeChanged(startWeekIndex, (weekViewType - startWeekIndex + 1))
          }
        }

        //начало диапазона
        val startDay = findDayByTime(timeInMillis)

        if (startDay != null) {
          startDay.selected = true
          startDay.textStyle = 1

          notifyItemChanged(foundWeekIndex)

          rangeStartDay = startDay
          rangeStartWeek = items[foundWeekIndex] as WeekItem
          rangeEndDay = null
        }

        // Reports the stored start with no end; if the new day was not found, the range fields are
        // left as they were.
        rangeStartDay?.let { selectionListener?.onRangeChanged(it.timeInMillis, null) }
      } else {
        //конец диапазона

        val endDay = findDayByTime(timeInMillis)
        if (endDay != null) {
          endDay.selected = true
          endDay.textStyle = 1

          rangeEndDay = endDay
          val weekItem = items[foundWeekIndex] as WeekItem

          // Tapping the start day again closes a one-day range, shown as doubleSelected.
          if (rangeEndDay!!.timeInMillis == rangeStartDay!!.timeInMillis) {
            endDay.doubleSelected = true
            notifyItemChanged(foundWeekIndex)
          } else {

            //расставляем ранние и поздние дни по порядку
            if (rangeEndDay!!.timeInMillis < rangeStartDay!!.timeInMillis) {
              val buffer = rangeEndDay
              rangeEndDay = rangeStartDay
              rangeStartDay = buffer
              rangeStartWeek = weekItem
            }

            // Looked up again for its time and to settle foundWeekIndex and positions before
            // indexOf.
            val startDay = findDayByTime(rangeStartDay!!.timeInMillis)

            if (startDay != null) {

              //проходим по всему диапазону ставим выделение
              val startWeekIndex = items.indexOf(rangeStartWeek!!)

              var weekViewType = startWeekIndex
              var dayStartIndex = rangeStartWeek!!.days.indexOf(rangeStartDay)
              var dayMillis = startDay.timeInMillis

              do {
                if (items[weekViewType] !is WeekItem) {
                  weekViewType++
                }
                else {
                  val currentWeek = items[weekViewType] as WeekItem

                  val day = currentWeek.days[dayStartIndex]

                  day.leftRangeVisible = true
                  day.rightRangeVisible = true

                  if (currentWeek.days.lastIndex == dayStartIndex) {
                    dayStartIndex = 0
                    weekViewType++
                  } else dayStartIndex++

                  dayMillis = day.timeInMillis
                }
              } while (dayMillis != rangeEndDay!!.timeInMillis)

              //не забываем точки
              rangeStartDay!!.leftRangeVisible = false
              rangeEndDay!!.rightRangeVisible = false

              //Соответственно ypdate
              notifyItemRangeChanged(startWeekIndex, (weekViewType - startWeekIndex + 1))
            }
          }
        }

        selectionListener?.onRangeChanged(rangeStartDay!!.timeInMillis, rangeEndDay?.timeInMillis)
      }
    } else {
      // Clears the previous day before selecting the new one; its row is found with indexOf
      // because positions may have shifted.
      if (singleWeek != null && singleDay != null) {

        singleDay!!.textStyle = 0
        singleDay!!.selected = false
        notifyItemChanged(items.indexOf(singleWeek!!))
      }
      val nextDay = findDayByTime(timeInMillis)

      if (nextDay != null) {
        nextDay.selected = true
        nextDay.textStyle = 1

        notifyItemChanged(foundWeekIndex)

        singleDay = nextDay
        singleWeek = items[foundWeekIndex] as WeekItem
      }

      // Called after every tap, even when no day matched.
      selectionListener?.onSingleChanged()
    }
  }

  /** Rings the day that holds [timeInMillis] as today, and no other day. */
  fun markToday(timeInMillis: Long) {
    // A full redraw clears the old ring wherever its row now sits; if the new day is not found,
    // the old mark stays cleared.
    todayDay?.let { previous ->
      previous.today = false
      notifyDataSetChanged()
    }
    val day = findDayByTime(timeInMillis) ?: return
    day.today = true
    todayDay = day
    notifyItemChanged(foundWeekIndex)
  }

  private var todayDay: CalendarDay? = null

  /** Position of the header of the month that holds [timeInMillis], or -1 when it is not built. */
  fun positionOfMonth(timeInMillis: Long): Int {
    // Uses the adapter's time zone so the month matches the headers; unlike findDayByTime it never
    // adds months.
    val cal = Calendar.getInstance(timeZone)
    cal.timeInMillis = timeInMillis
    val year = cal.get(Calendar.YEAR)
    val month = cal.get(Calendar.MONTH)
    return items.indexOfFirst { it is MonthHeaderItem && it.year == year && it.month == month }
  }

  override fun getItemCount(): Int = items.size

  /**
   * Returns 0 for week rows and 1 for month headers, the two values onCreateViewHolder accepts.
   */
  override fun getItemViewType(position: Int): Int = items[position].viewType
}
