/*
 * Holds one ReportFilters instance, fixed at construction, for other code to read.
 */
package app.session3;

import reports.ReportFilters;

public final class SessionHolder {
  public final ReportFilters store;

  public SessionHolder(ReportFilters store) {
        this.store = store;
    }
}
