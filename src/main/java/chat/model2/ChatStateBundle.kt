/*
 * Chat loading state: earliest message, scroll position, paging and initial-load flags.
 */
package chat.model2

data class ChatStateBundle(
    val earliestMessage: ChatMessage?,
    val lastScrollPosition: Int?,
    val hasMoreMessages: Boolean,
    val isInitialLoading: Boolean,
)
