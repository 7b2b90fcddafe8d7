/*
 * Keeps ReportHint items that callers read and append to, and loads ReportHistoryItem lists
 * through a Kotlin suspend function, which Java sees as a Continuation parameter.
 */
package reports;

import java.util.List;

import app.reports.model.ReportHint;
import app.reports.model.ReportHistoryItem;

import kotlin.coroutines.Continuation;

public interface ReportItemSource {
  List<ReportHint> getItems();

  void addItem(ReportHint newItem);

  Object loadItems(boolean forceUpdate, Continuation<? super List<ReportHistoryItem>> cont);
}
