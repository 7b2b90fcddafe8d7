/*
 * Supplies a RecyclerView with one month grid per position for a date picker that can grow in both
 * directions. Months live in the months map, keyed by adapter position. The constructor places a
 * starting month in the middle of the integer range, then calls addMonth forward and backward,
 * which tracks the first and last loaded positions and calendar months. selectDay turns a tapped
 * time into a position through findMonthIndex, updates the selection marks in the affected
 * MonthData, notifies the changed positions and reports to the SelectionListener. onBindViewHolder
 * then paints each day cell of a MonthViewHolder from those marks and from the min, max and
 * disabled-day limits.
 */
package ui.calendarpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.currency3.UiHelpers;
import app.text.identity.DensityUtils;
import click.dispatch.ClickHandler;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TimeZone;

import ru.melrano.investor.R;

public final class MonthAdapter extends RecyclerView.Adapter {
    /**
     * Checked by addMonth: when true, addMonth(false) returns without adding a month.
     */
    public boolean forwardDone;
    /**
     * Checked by addMonth: when true, addMonth(true) returns without adding a month.
     */
    public boolean backwardDone;
    /**
     * Bounds in epoch milliseconds. A day whose midnight falls outside them is drawn disabled with
     * style 2, and null means there is no bound on that side.
     */
    public Long minDate;
    public Long maxDate;
    /**
     * Adapter positions of the months that hold the range's start and end marks. endIndex stays
     * null while only a start has been chosen.
     */
    public Integer startIndex;
    public Integer endIndex;
    /**
     * Position of the month that holds the single-mode selection, or null before the first tap.
     */
    public Integer singleIndex;
    /**
     * Chooses which branch selectDay takes; the constructor sets it to true.
     */
    public boolean rangeMode;
    /**
     * Maps an Integer adapter position to its MonthData. The keys form a contiguous run from
     * firstIndex to lastIndex.
     */
    public final LinkedHashMap months;
    public final TimeZone timeZone;
    public SelectionListener listener;
    /**
     * Grid column numbers 0 to 6 whose days are drawn disabled; each holder receives this set on
     * bind.
     */
    public final LinkedHashSet disabledWeekdays;
    public final ClickHandler dayClickListener;

    /**
     * Lowest and highest positions present in months; each addMonth call moves one of them outward
     * by one.
     */
    public int firstIndex;
    public int lastIndex;

    /**
     * Zero-based calendar month (0 is January) and year of the months at firstIndex and lastIndex.
     * addMonth uses them to work out the next month in each direction.
     */
    public int firstMonth;
    public int lastMonth;
    public int firstYear;
    public int lastYear;

    @Override
    public final int getItemCount() {
        // Reports the largest count so that positions exist on both sides of the middle start. A
        // position with no loaded month binds to nothing in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    // Binary search over the loaded months for the one that contains the given time.
    public final Integer findMonthIndex(long millis) {
        // A missing first month gives Long.MAX_VALUE, so every time is rejected.
        MonthData monthData =
                (MonthData) this.months.get(this.firstIndex);
        long firstMonth = monthData != null ? monthData.startMillis : Long.MAX_VALUE;

        // Times before the first month's start, or at or after the last month's start, return
        // null rather than a position.
        if (millis < firstMonth) {
            return null;
        }

        monthData = (MonthData) this.months.get(this.lastIndex);
        long lastMonth = monthData != null ? monthData.startMillis : 0L;

        if (millis >= lastMonth) {
            return null;
        }

        // The search bounds are kept as long values. The loop keeps the rule that the start of
        // months[first] is at or before millis, and millis is before the start of months[last].
        long firstIndex = this.firstIndex;
        long lastIndex = this.lastIndex;

        do {
            // Midpoint is half the gap plus the low end. For example, bounds 1073741811 and
            // 1073741835 give 1073741823.
            int monthIndex = (int) ((lastIndex - firstIndex) / 2 + firstIndex);

            monthData = (MonthData) this.months.get(monthIndex);
            long monthStart = (monthData != null ? monthData.startMillis : 0L);
            monthData = (MonthData) this.months.get(monthIndex + 1);
            long nextMonthStart = (monthData != null ? monthData.startMillis : 0L);

            // When monthStart equals millis, neither bound moves, but the last check returns that
            // month. With months in ascending order, once the bounds are adjacent the midpoint is
            // the low bound, and its next month is the high bound, so the final check matches and
            // the loop ends.
            if (monthStart > millis) {
                lastIndex = monthIndex;
            }
            if (monthStart < millis) {
                firstIndex = monthIndex;
            }
            if (monthStart <= millis && millis < nextMonthStart) {
                return monthIndex;
            }
        } while (true);
    }

    /**
     * Loads one more month after lastIndex when isFuture is true, or before firstIndex when it is
     * false, building its MonthData from the calendar month next to that edge.
     */
    public final void addMonth(boolean isFuture) {
        // A future month is refused once backwardDone is set, and a past one once forwardDone is
        // set.
        if (isFuture && this.backwardDone) {
            return;
        }
        if (!isFuture && this.forwardDone) {
            return;
        }
        int year;
        // Month 11 is December. Stepping forward from it wraps to January of the next year, so
        // month 11 of 2023 gives month 0 of 2024. Stepping back from month 0 gives month 11 of the
        // year before.
        if (isFuture) {
            year = this.lastMonth != 11 ? this.lastYear : this.lastYear + 1;
        } else year = this.firstMonth != 0 ? this.firstYear : this.firstYear - 1;

        int month;
        if (isFuture) {
            month = this.lastMonth != 11 ? this.lastMonth + 1 : 0;
        } else month = this.firstMonth != 0 ? this.firstMonth - 1 : 11;

        int daysInMonth = DensityUtils.getDaysInMonth(month, year);
        TimeZone timeZone = this.timeZone;
        int leadingEmptyDays = DensityUtils.getFirstDayOffset(month, year, timeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        // clear() before set() leaves the time fields at zero, so startMillis is midnight on the
        // 1st in the adapter's time zone.
        calendar.clear();
        calendar.set(year, month, 1);

        MonthData date = new MonthData(leadingEmptyDays, daysInMonth, year, month, calendar.getTimeInMillis());
        Map months = this.months;
        long startMillis = date.startMillis;
        // Length of the month in milliseconds at 86400000 per day; 31 days give 2678400000.
        long offsetMillis = (long) date.daysInMonth * 86400000L;

        if (isFuture) {
            // The edge index moves before the put, so the new month takes the next free key and
            // the keys stay contiguous for findMonthIndex.
            months.put(++this.lastIndex, date);
            this.notifyItemChanged(this.lastIndex);
            this.lastYear = year;
            this.lastMonth = month;
            if (startMillis <= Long.MIN_VALUE) {
                this.forwardDone = true;
            }
        } else {
            months.put(--this.firstIndex, date);
            this.notifyItemChanged(this.firstIndex);
            this.firstYear = year;
            this.firstMonth = month;
            if (offsetMillis + startMillis >= Long.MAX_VALUE) {
                this.backwardDone = true;
            }
        }
    }

    /**
     * In range mode, a tap with no range or a complete range starts a new range, and the next tap
     * completes it. In single mode, the tap replaces the previous day. The listener is told
     * whenever the selection changes.
     */
    public final void selectDay(long millis) {
        LinkedHashMap months = this.months;

        if (this.rangeMode) {
            boolean noneSelected = this.startIndex == null && this.endIndex == null;
            boolean bothIndexesSelected = this.startIndex != null && this.endIndex != null;

            if (noneSelected || bothIndexesSelected) {
                // Start a new range, clearing the previous one.
                Integer startDate = this.startIndex;
                Integer endMonth = this.endIndex;
                // Only a complete range has marks to clear.
                if (startDate != null && endMonth != null) {
                    int startIndex = startDate;
                    int endIndex = endMonth;
                    MonthData startMonthData = (MonthData) months.get(startIndex);
                    if (startMonthData != null) {
                        MonthData endMonthData = (MonthData) months.get(endIndex);
                        if (endMonthData != null) {
                            // Clearing both end marks and inRange across every month from start to
                            // end, then notifying that span, erases the old band on screen.
                            startMonthData.startSelected = null;
                            endMonthData.endSelected = null;

                            if (startIndex <= endIndex) {
                                int i;
                                MonthData monthData;
                                for (i = startIndex; i != endIndex; ++i) {
                                    monthData = (MonthData) months.get(i);
                                    if (monthData != null) {
                                        monthData.inRange = false;
                                    }
                                }

                                monthData = (MonthData) months.get(endIndex);
                                if (monthData != null) {
                                    monthData.inRange = false;
                                }
                            }

                            // The count includes both ends, so positions 5 to 7 notify 3 items.
                            this.notifyItemRangeChanged(startIndex, endIndex - startIndex + 1);
                        }
                    }
                }

                // If the tap lies outside the loaded months, no start is stored, but the listener
                // below still receives the tapped time.
                Integer monthIndex = this.findMonthIndex(millis);
                if (monthIndex != null) {
                    int target = monthIndex;
                    MonthData monthData = (MonthData) months.get(target);
                    if (monthData != null) {
                        // The result is stored as the zero-based day within the month.
                        // onBindViewHolder compares it with each cell's day index, and the
                        // completing branch multiplies it by one day in milliseconds.
                        monthData.startSelected = UiHelpers.countDaysUntil(millis, monthData);
                        this.notifyItemChanged(target);
                        this.startIndex = target;
                        // A null endIndex sends the next tap into the completing branch.
                        this.endIndex = null;
                    }
                }
                SelectionListener listener = this.listener;
                if (listener != null) {
                    listener.onRangeChanged(millis, null);
                }
            } else {
                // Only the start is set: the chosen day completes the range.
                Integer startDate = this.startIndex;
                if (startDate != null) {
                    int startIndex = startDate;
                    MonthData startMonthData = (MonthData) months.get(startIndex);
                    if (startMonthData != null) {
                        Integer startDay = startMonthData.startSelected;
                        if (startDay != null) {
                            int startDayIndex = startDay;
                            Integer monthIndex = this.findMonthIndex(millis);
                            if (monthIndex != null) {
                                int target = monthIndex;
                                MonthData targetMonthData = (MonthData) months.get(target);
                                if (targetMonthData != null) {
                                    Integer day = UiHelpers.countDaysUntil(millis, targetMonthData);
                                    if (day != null) {
                                        int dayIndex = day;
                                        // For the same or a later month, the marks run from the
                                        // start month through the target month. When both ends
                                        // fall in one month and the second day is earlier,
                                        // endSelected ends up below startSelected, and
                                        // onBindViewHolder swaps the two when it draws the band.
                                        if (target >= startIndex) {
                                            targetMonthData.endSelected = dayIndex;
                                            for (int i = startIndex; i <= target; ++i) {
                                                MonthData monthData = (MonthData) months.get(i);
                                                if (monthData != null) {
                                                    monthData.inRange = true;
                                                }
                                            }
                                            this.endIndex = target;
                                            this.notifyItemRangeChanged(startIndex, target - startIndex + 1);
                                        } else {
                                            // The chosen day lies before the start: swap the ends.
                                            startMonthData.startSelected = null;
                                            // The old start day becomes the end mark in what is
                                            // now the later month.
                                            startMonthData.endSelected = startDayIndex;
                                            targetMonthData.startSelected = dayIndex;
                                            for (int i = target; i <= startIndex; ++i) {
                                                MonthData monthData = (MonthData) months.get(i);
                                                if (monthData != null) {
                                                    monthData.inRange = true;
                                                }
                                            }
                                            this.endIndex = startIndex;
                                            this.startIndex = target;
                                            this.notifyItemRangeChanged(target, startIndex - target + 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // endIndex is still null when the tap missed a loaded month or the start mark was
                // missing; nothing is reported then.
                if (this.endIndex == null) {
                    return;
                }
                MonthData startMonth = (MonthData) months.get(this.startIndex);
                long fromDay = startMonth.startSelected;
                // Converts the day marks back to times. For a month that starts at midnight on the
                // 1st, startSelected 4 adds 345600000, which gives midnight on the 5th.
                long from = startMonth.startMillis + fromDay * 86400000L;

                MonthData endMonth = (MonthData) months.get(this.endIndex);
                long toDay = endMonth.endSelected;
                long to = endMonth.startMillis + toDay * 86400000L;
                SelectionListener listener = this.listener;
                if (listener != null) {
                    listener.onRangeChanged(from, to);
                }
            }
        } else {
            // Single mode clears the old mark and redraws its month before marking the new one. A
            // null singleIndex finds no month, so nothing is cleared.
            Integer startDate = this.singleIndex;
            MonthData singleMonth = (MonthData) months.get(startDate);
            if (singleMonth != null) {
                singleMonth.singleSelected = null;
            }
            if (startDate != null) {
                this.notifyItemChanged(startDate);
            }

            Integer monthIndex = this.findMonthIndex(millis);
            if (monthIndex != null) {
                int target = monthIndex;
                MonthData monthData = (MonthData) months.get(target);
                if (monthData != null) {
                    Integer day = UiHelpers.countDaysUntil(millis, monthData);
                    if (day != null) {
                        monthData.singleSelected = day;
                        this.notifyItemChanged(target);
                        this.singleIndex = target;
                    }
                }
            }

            SelectionListener listener = this.listener;
            if (listener != null) {
                // Called on every single-mode tap, even when no day was marked.
                listener.onSingleChanged();
            }
        }
    }

    /**
     * Builds the month that contains firstMonthMillis at the middle position, then adds
     * monthsCount months on each side. For example, 12 gives 25 months unless a done flag stops
     * growth.
     */
    public MonthAdapter(int monthsCount, long firstMonthMillis, TimeZone timeZone) {
        this.timeZone = timeZone;
        this.rangeMode = true;
        // Months are keyed by adapter position, starting in the middle so the list can grow both ways.
        this.firstIndex = 1073741823;
        // Both edges start at 1073741823, which is Integer.MAX_VALUE / 2, the middle of the range
        // getItemCount reports.
        this.lastIndex = 1073741823;
        this.months = new LinkedHashMap();
        this.disabledWeekdays = new LinkedHashSet();
        this.dayClickListener = new ClickHandler(this, 25);

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(firstMonthMillis);
        // Field 2 is Calendar.MONTH, which is zero-based, and field 1 is Calendar.YEAR.
        this.firstMonth = calendar.get(2);
        this.lastMonth = this.firstMonth;
        this.firstYear = calendar.get(1);
        this.lastYear = this.firstYear;

        int daysInStartMonth = DensityUtils.getDaysInMonth(this.firstMonth, this.firstYear);
        int leadingEmptyDays = DensityUtils.getFirstDayOffset(this.firstMonth, this.firstYear, timeZone);
        Calendar calendar1 = Calendar.getInstance(timeZone);
        calendar1.clear();
        calendar1.set(this.firstYear, this.firstMonth, 1);
        MonthData startMonth = new MonthData(leadingEmptyDays, daysInStartMonth, this.firstYear, this.firstMonth, calendar1.getTimeInMillis());
        this.months.put(this.firstIndex, startMonth);
        this.notifyItemChanged(this.firstIndex);

        // Each pass adds one month after the edge and one before it, so both sides grow evenly.
        for (int date = 0; date < monthsCount; ++date) {
            this.addMonth(true);
            this.addMonth(false);
        }
    }

    /**
     * Paints the 42 cells of the holder's grid for the month at this position: blanks, then day
     * cells, then trailing blanks.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {
        MonthViewHolder holder = (MonthViewHolder) viewHolder;
        MonthData month = (MonthData) this.months.get(index);
        if (month == null) {
            return;
        }
        // Copies the adapter's limits into the holder; the checks below read them back from the
        // holder.
        holder.disabledWeekdays = this.disabledWeekdays;
        holder.minDate = this.minDate;
        holder.maxDate = this.maxDate;

        int i;
        // Cells before day 1 are blanked; leadingBlanks 3 blanks cells 0 to 2 and puts day 1 in
        // cell 3.
        for (i = 0; i < month.leadingBlanks; ++i) {
            DateSelectableView view = (DateSelectableView) holder.grid.getChildAt(i);
            view.setEmpty(true);
        }

        Calendar calendar = holder.calendar;
        calendar.clear();
        calendar.set(month.year, month.month, 1);

        int currentDate;
        DateSelectableView view;
        int currentIndex;
        Long minDate;
        Long maxDate;
        int textStyle;
        i = 0;
        while (i < month.daysInMonth) {
            // This is the cell for zero-based day i, and currentIndex % 7 is its grid column.
            currentIndex = month.leadingBlanks + i;
            view = (DateSelectableView) holder.grid.getChildAt(currentIndex);
            view.setEmpty(false);
            currentDate = i + 1;
            view.setText(String.valueOf(currentDate));
            // today is a zero-based day index, matched the same way as the selection marks.
            boolean availableDate = month.today != null && i == month.today;
            view.setCircleStrokeVisible(availableDate);
            // Field 5 is Calendar.DAY_OF_MONTH, so millis is midnight of this day in the holder's
            // time zone.
            calendar.set(5, currentDate);
            long millis = calendar.getTimeInMillis();
            view.setTimeInMillis(millis);

            // A day that is both range start and range end gets the two-colour pad. A single range
            // end or the single-mode day gets the plain pad. Text style 1 marks selected text and
            // 0 plain text.
            if (month.startSelected != null && i == month.startSelected && month.endSelected != null && i == month.endSelected) {
                view.setDoubleColorCirclePadVisible(true);
                view.setSelected(true);
                textStyle = 1;
            } else if (!(month.startSelected != null && i == month.startSelected) &&
                    !(month.endSelected != null && i == month.endSelected)) {
                if (month.singleSelected != null && i == month.singleSelected) {
                    view.setCirclePadVisible(true);
                    view.setSelected(true);
                    textStyle = 1;
                } else {
                    view.setSelected(false);
                    view.setDoubleColorCirclePadVisible(false);
                    view.setCirclePadVisible(false);
                    textStyle = 0;
                }
            } else {
                view.setCirclePadVisible(true);
                view.setSelected(true);
                textStyle = 1;
            }

            // Disabling checks run in order: before minDate, after maxDate, column in
            // disabledWeekdays, then the month's own disabledDays. The first match disables the
            // day with style 2, and a null bound never matches.
            minDate = holder.minDate;
            if ((minDate != null ? minDate : Long.MIN_VALUE) > millis) {
                view.setEnabled(false);
                view.setTextStyle(2);
            } else {
                maxDate = holder.maxDate;
                if ((maxDate != null ? maxDate : Long.MAX_VALUE) < millis) {
                    view.setEnabled(false);
                    view.setTextStyle(2);
                } else if (holder.disabledWeekdays.contains(currentIndex % 7)) {
                    view.setTextStyle(2);
                    view.setEnabled(false);
                } else {
                    // disabledDays holds zero-based day indexes, and a disabled day loses its
                    // selected text style.
                    availableDate = !month.disabledDays.contains(i);
                    view.setEnabled(availableDate);
                    if (!view.isEnabled()) {
                        textStyle = 2;
                    }
                    view.setTextStyle(textStyle);
                }
            }

            if (month.inRange) {
                // A month in range with no start mark starts before day 0, and one with no end
                // mark runs past its last day, so middle months get the band on every day.
                int start = month.startSelected != null ? month.startSelected : Integer.MIN_VALUE;
                int maxDay = month.endSelected != null ? month.endSelected : Integer.MAX_VALUE;
                if (start > maxDay) {
                    int swap = maxDay;
                    maxDay = start;
                    start = swap;
                }

                // For band edges, column 0 or the month's first day counts as a row start, and
                // column 6 or its last day counts as a row end.
                int weekday = currentIndex % 7;
                boolean firstInRow = (weekday == 0);
                boolean lastInMonth = (weekday == 6);
                if (i == 0) {
                    firstInRow = true;
                }
                if (i == month.daysInMonth - 1) {
                    lastInMonth = true;
                }
                // For start 4 and end 9, day 4 gets only the right half, days 5 to 8 get both
                // halves, and day 9 gets only the left half.
                boolean day = start <= i && i < maxDay;

                view.setLeftRangeVisible(start + 1 <= i && i <= maxDay, firstInRow);
                view.setRightRangeVisible(day, lastInMonth);
            } else {
                view.setLeftRangeVisible(false, false);
                view.setRightRangeVisible(false, false);
            }

            DateSelectableView.applyDayInfo(view, i, month.month, currentIndex % 7);
            // Same as i + 1.
            i = currentDate;
        }

        int childCount = holder.grid.getChildCount();

        // Cells after the last day are blanked; 3 blanks and 31 days leave cells 34 to 41 empty.
        for (currentIndex = month.leadingBlanks + month.daysInMonth; currentIndex < childCount; ++currentIndex) {
            view = (DateSelectableView) holder.grid.getChildAt(currentIndex);
            view.setEmpty(true);
        }
    }

    /**
     * Every holder shares the adapter's click handler and time zone. The inflated layout root must
     * be a GridLayout for the cast to succeed.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.ds_month_view_holder, parent, false);
        return new MonthViewHolder((GridLayout) inflated, this.dayClickListener, this.timeZone);
    }
}
