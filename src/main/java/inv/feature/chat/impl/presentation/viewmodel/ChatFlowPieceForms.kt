package inv.feature.chat.impl.presentation.viewmodel

import app.chat.mapper.ChatItemMapper
import chat.dto.ChatHistoryResponse
import chat.model2.ChatItem
import chat.model2.ChatMessage
import app.chat.ChatHistoryRepository

// The forms in which the chat flow pieces call the mapper and the history repository.

internal fun ChatItemMapper.toChatItems(response: ChatHistoryResponse): List<ChatItem> = ChatItemMapper.toChatItems(response.messages)

internal fun ChatItemMapper.toChatItems(messages: List<ChatMessage>): List<ChatItem> = listToChatItems(messages)

internal fun ChatItemMapper.buildChatItems(response: ChatHistoryResponse): List<ChatItem> = ChatItemMapper.buildChatItems(response)

// The thread id a sent message is saved under.
internal suspend fun ChatHistoryRepository.generateId(): Int = getCount()
