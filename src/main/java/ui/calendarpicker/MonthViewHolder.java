/*
 * Holds a seven-column GridLayout of 42 day cells, six weeks, built once in the constructor;
 * MonthAdapter.onBindViewHolder later fills or blanks each cell. disabledWeekdays, minDate and
 * maxDate are overwritten by the adapter on each bind. calendar is cleared and reused there to
 * compute each day's time.
 */
package ui.calendarpicker;

import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

import ru.melrano.investor.R;

public final class MonthViewHolder extends RecyclerView.ViewHolder {
 public final GridLayout grid;
 public final View.OnClickListener clickListener;
 public Set<Integer> disabledWeekdays;
 public Long minDate;
 public Long maxDate;
 public final Calendar calendar;

 public MonthViewHolder(GridLayout grid, View.OnClickListener clickListener, TimeZone timeZone) {
  super(grid);
  this.grid = grid;
  this.clickListener = clickListener;
  this.disabledWeekdays = new LinkedHashSet();
  this.calendar = Calendar.getInstance(timeZone);
  this.grid.setColumnCount(7);
  int i = 0;

  // Six weeks of seven day cells.
  for (int count = 42; i < count; ++i ) {
   DateSelectableView view = new DateSelectableView(this.grid.getContext());
   GridLayout.LayoutParams params = new GridLayout.LayoutParams();
   // Width 0 with column weight 1 makes the seven columns share the grid width equally.
   params.width = 0;
   params.height = (int) this.grid.getResources().getDimension( R.dimen.ds_calendar_day_height);
   params.columnSpec = GridLayout.spec(i % 7, 1.0F);
   // Cell i sits at row i / 7 and column i % 7, so cell 17 is at row 2, column 3.
   params.rowSpec = GridLayout.spec(i / 7);
   view.setLayoutParams(params);
   view.setTextStyle(0);
   view.setOnClickListener(this.clickListener);
   // Cells stay empty until bound.
   view.setEmpty(true);
   this.grid.addView(view);
  }

 }
}
