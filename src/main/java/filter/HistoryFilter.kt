package filter

/** HistoryFilter under the name that the first commit's imports give it. */
typealias HistoryFilter = app.history5.HistoryFilter
