/*
 * Placeholder title and description with a show flag; defaults hide it.
 */
package chat.model2

data class ChatPlaceholderBundle(
    val shouldShow: Boolean = false,
    val title: String = "",
    val description: String = "",
)
