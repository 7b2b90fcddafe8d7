/*
 * Declares storage for the current report history filter selection and a default selection. It
 * also covers adding history items under a selection, clearing, and a suspending load of the
 * available filters.
 */
package app.session3;

import app.meltenor.reports.ReportHistoryFilterSelection;
import app.meltenor.reports.ReportHistoryFilters;
import app.reports.model.ReportHistoryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface SessionRepository {
  void setCurrentSession(ReportHistoryFilterSelection session);

  ReportHistoryFilterSelection getCurrentSession();

  ReportHistoryFilterSelection getDefaultSession();

  ArrayList<ReportHistoryItem> addItems(List<ReportHistoryItem> items, ReportHistoryFilterSelection selection);

  void clear();

  Object getFilters(Continuation<? super ReportHistoryFilters> continuation);
}
