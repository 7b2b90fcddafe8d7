package app.history

/**
 * A row of the operations history list: a header, an operation, or a loading, empty or error state.
 */
interface HistoryItem
