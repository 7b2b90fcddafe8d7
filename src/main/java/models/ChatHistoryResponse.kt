package models

/** ChatHistoryResponse under the name that the first commit's imports give it. */
typealias ChatHistoryResponse = chat.dto.ChatHistoryResponse
