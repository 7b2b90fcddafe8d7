package chatmodel

/** ChatMessage under the name that the first commit's imports give it. */
typealias ChatMessage = chat.model2.ChatMessage
