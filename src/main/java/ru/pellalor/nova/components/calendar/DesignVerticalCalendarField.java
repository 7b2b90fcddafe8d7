package ru.pellalor.nova.components.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.TimeZone;

import ui.calendarpicker.SelectionListener;

/**
 * A vertically scrolled list of months for picking a day or a range of days. a() fills it around a
 * day; the enabled days and the visible months can be bounded; b() selects a day as a tap does,
 * and the listener hears of every change.
 */
public class DesignVerticalCalendarField extends RecyclerView {

    /** Months built on each side of the opening day when a() gets no count. */
    private static final int DEFAULT_MONTH_COUNT = 24;

    @Nullable
    private VerticalCalendarRecyclerAdapter calendarAdapter;
    @Nullable
    private SelectionListener onDateSelectListener;
    @Nullable
    private Long firstEnableDay;
    @Nullable
    private Long lastEnableDay;
    @Nullable
    private Long leftVisibleMonth;
    @Nullable
    private Long rightVisibleMonth;
    @Nullable
    private Long lastSelectedStartDate;
    @Nullable
    private Long lastSelectedEndDate;

    public DesignVerticalCalendarField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /** Fills the calendar around today in the default time zone. */
    public void a() {
        a(null, System.currentTimeMillis(), DEFAULT_MONTH_COUNT);
    }

    /**
     * Fills the calendar with the month of today and monthCount months on each side, in timeZone
     * (the default one when null), and shows the month of today.
     */
    public void a(@Nullable TimeZone timeZone, long today, int monthCount) {
        VerticalCalendarRecyclerAdapter adapter = new VerticalCalendarRecyclerAdapter(
                monthCount, today, timeZone != null ? timeZone : TimeZone.getDefault());
        adapter.setSelectionListener(new SelectionListener() {
            @Override
            public void onSingleChanged() {
                if (onDateSelectListener != null) {
                    onDateSelectListener.onSingleChanged();
                }
            }

            @Override
            public void onRangeChanged(long from, Long to) {
                lastSelectedStartDate = from;
                lastSelectedEndDate = to;
                if (onDateSelectListener != null) {
                    onDateSelectListener.onRangeChanged(from, to);
                }
            }
        });
        calendarAdapter = adapter;
        applyBounds();
        setAdapter(adapter);
        c(today);
    }

    /** a() on field, as a static call. */
    public static void a(DesignVerticalCalendarField field, @Nullable TimeZone timeZone, long today, int monthCount) {
        field.a(timeZone, today, monthCount);
    }

    /**
     * Fills the calendar in timeZone around the day holding selectedDate, with the default number of
     * months on each side, and shows that day's month.
     */
    public void initialize(@Nullable TimeZone timeZone, long selectedDate) {
        a(timeZone, selectedDate, DEFAULT_MONTH_COUNT);
    }

    /** Selects the day holding timeInMillis, as a tap on it does: a range's start, then its end. */
    public void setSelectedDate(long timeInMillis) {
        b(timeInMillis);
    }

    /** Marks today, the date that it is now in timeZone, with the day cell's ring. */
    public void selectToday(TimeZone timeZone) {
        VerticalCalendarRecyclerAdapter adapter = calendarAdapter;
        if (adapter == null) {
            return;
        }
        Calendar now = Calendar.getInstance(timeZone);
        Calendar day = Calendar.getInstance(adapter.getTimeZone());
        day.clear();
        day.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        adapter.markToday(day.getTimeInMillis());
    }

    /** Selects the day holding timeInMillis, as a tap on it does. */
    public void b(long timeInMillis) {
        if (calendarAdapter != null) {
            calendarAdapter.selectDay(timeInMillis);
        }
    }

    /**
     * Scrolls to the month holding timeInMillis; with null, to the last month built.
     */
    public void c(@Nullable Long timeInMillis) {
        VerticalCalendarRecyclerAdapter adapter = calendarAdapter;
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = timeInMillis == null ? adapter.getItemCount() - 1 : adapter.positionOfMonth(timeInMillis);
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    private void applyBounds() {
        VerticalCalendarRecyclerAdapter adapter = calendarAdapter;
        if (adapter == null) {
            return;
        }
        adapter.setHighlightStart(firstEnableDay);
        adapter.setHighlightEnd(lastEnableDay);
        adapter.setMinTime(leftVisibleMonth);
        adapter.setMaxTime(rightVisibleMonth);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    public Long getFirstEnableDay() {
        return firstEnableDay;
    }

    /** Days before this one are shown disabled. */
    public void setFirstEnableDay(@Nullable Long firstEnableDay) {
        this.firstEnableDay = firstEnableDay;
        applyBounds();
    }

    @Nullable
    public Long getLastEnableDay() {
        return lastEnableDay;
    }

    /** Days after this one are shown disabled. */
    public void setLastEnableDay(@Nullable Long lastEnableDay) {
        this.lastEnableDay = lastEnableDay;
        applyBounds();
    }

    @Nullable
    public Long getLeftVisibleMonth() {
        return leftVisibleMonth;
    }

    /** No month before the one holding this time is added. */
    public void setLeftVisibleMonth(@Nullable Long leftVisibleMonth) {
        this.leftVisibleMonth = leftVisibleMonth;
        applyBounds();
    }

    @Nullable
    public Long getRightVisibleMonth() {
        return rightVisibleMonth;
    }

    /** No month after the one holding this time is added. */
    public void setRightVisibleMonth(@Nullable Long rightVisibleMonth) {
        this.rightVisibleMonth = rightVisibleMonth;
        applyBounds();
    }

    @Nullable
    public SelectionListener getOnDateSelectListener() {
        return onDateSelectListener;
    }

    public void setOnDateSelectListener(@Nullable SelectionListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /** Start of the range last picked, or null before any pick. */
    @Nullable
    public Long getLastSelectedStartDate() {
        return lastSelectedStartDate;
    }

    /** End of the range last picked, or null while only its start is picked. */
    @Nullable
    public Long getLastSelectedEndDate() {
        return lastSelectedEndDate;
    }
}
