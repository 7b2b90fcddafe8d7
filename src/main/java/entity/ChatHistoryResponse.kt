package entity

/** ChatHistoryResponse under the name that the first commit's imports give it. */
typealias ChatHistoryResponse = chat.dto.ChatHistoryResponse
