/*
 * A single HistoryItem instance with no members of its own.
 */
package app.history

object SuccessViewState : HistoryItem {
}
