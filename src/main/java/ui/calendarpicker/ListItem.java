/*
 * Base list row model, where viewType names which holder kind draws the row.
 */
package ui.calendarpicker;

public class ListItem {
 public final int viewType;

 public ListItem(int viewType) {
  this.viewType = viewType;
 }
}
