/*
 * Wraps a list of strings as one value-compared payload.
 */
package app.ui.shared

data class FeedPayload(
    val items: List<String>,
)
