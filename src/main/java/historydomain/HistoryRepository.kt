package historydomain

/** HistoryRepository under the name that the first commit's imports give it. */
typealias HistoryRepository = app.history8.HistoryRepository
