/*
 * List row for one week, with view type 0, the number of empty columns before its first day, and
 * the days that follow.
 */
package ui.calendarpicker;

import java.util.ArrayList;
import java.util.List;

public final class WeekItem extends ListItem {
 public final int leadingBlanks;
 public final List<CalendarDay> days;

 public WeekItem(int leadingBlanks, List<CalendarDay> days) {
  super(0);
  this.leadingBlanks = leadingBlanks;
  this.days = days;
 }
}
