package models

/** ChatMessage under the name that the first commit's imports give it. */
typealias ChatMessage = chat.model2.ChatMessage
