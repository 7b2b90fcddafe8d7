package app.history

/** ClickHandler under the name that the first commit's imports give it. */
internal typealias HistoryClickListener = app.recycler.ClickHandler
