package app.reports.filter

/** ReportsFilterMainViewState under the name that the first commit's imports give it. */
typealias FilterMainState = app.reports.filter.ReportsFilterMainViewState
