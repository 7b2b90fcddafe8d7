/*
 * Updates the period picker's date labels whenever the calendar selection range changes. On the
 * first change it swaps the hint for the start and end labels and clears the fragment's
 * isFirstLaunch flag, state it shares with the fragment. Each change formats the start
 * epoch-millisecond value as a local date in the given zone. The end is formatted the same way, or
 * replaced by a prompt in the inactive colour while it is still open.
 */
package reports.period.binding;

import android.widget.TextView;

import app.ui.layout.ReportsChoosePeriodBinding;

import date.format2.DatePeriods;

import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodFragment;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import ru.melrano.investor.R;

import ui.calendarpicker.SelectionListener;

public final class ReportsChoosePeriodBinder implements SelectionListener {
    public final int activeColor;
    public final ReportsChoosePeriodBinding binding;
    public final DateTimeFormatter dateFormatter;
    public final ReportsChoosePeriodFragment fragment;
    public final int inactiveColor;
    public final ZoneId zoneId;

    public ReportsChoosePeriodBinder(ReportsChoosePeriodFragment fragment, ReportsChoosePeriodBinding binding, DateTimeFormatter dateTimeFormatter, ZoneId zone, int i, int i2) {
        this.fragment = fragment;
        this.binding = binding;
        this.dateFormatter = dateTimeFormatter;
        this.zoneId = zone;
        this.activeColor = i;
        this.inactiveColor = i2;
    }

    @Override // ui.calendarpicker.SelectionListener
    public final void onRangeChanged(long j, Long l) {
        ReportsChoosePeriodBinding reportsChoosePeriodBinding = this.binding;
        ReportsChoosePeriodFragment reportsChoosePeriodFragment = this.fragment;
        // The flag lives on the fragment, so once it is cleared later changes skip this block
        // while it stays false. GONE (8) hides the hint and VISIBLE (0) shows the date labels.
        if (reportsChoosePeriodFragment.isFirstLaunch) {
            reportsChoosePeriodBinding.periodHint.setVisibility(8);
            reportsChoosePeriodBinding.startDate.setVisibility(0);
            reportsChoosePeriodBinding.dateDivider.setVisibility(0);
            reportsChoosePeriodBinding.endDate.setVisibility(0);
            reportsChoosePeriodFragment.isFirstLaunch = false;
        }
        // Millis are converted through the configured zone, so the shown day depends on it. For
        // example, 0 ms shows 1970-01-01 in UTC but 1969-12-31 in a zone behind UTC.
        reportsChoosePeriodBinding.startDate.setText(this.dateFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(j), this.zoneId).toLocalDate()));
        TextView textView = reportsChoosePeriodBinding.endDate;
        // A null end means only the start has been picked so far.
        if (l != null) {
            textView.setText(this.dateFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(l.longValue()), this.zoneId).toLocalDate()));
            textView.setTextColor(this.activeColor);
        } else {
            textView.setText(reportsChoosePeriodFragment.getString(R.string.reports_choose_end_day));
            textView.setTextColor(this.inactiveColor);
        }
    }

    @Override // ui.calendarpicker.SelectionListener
    public final void onSingleChanged() {
    }
}
