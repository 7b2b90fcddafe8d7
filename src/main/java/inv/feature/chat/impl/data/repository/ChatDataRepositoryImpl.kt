/*
 * Keeps chat messages in a local database. Each read queries the chat DAO and maps every returned
 * entity to ChatMessage with the converter, keeping the DAO's order. Writes build entities
 * directly from incoming ChatMessage2 objects.
 */
package inv.feature.chat.impl.data.repository

import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.feature.chat.impl.data.database.NewChatDatabase
import chat2.ChatMessageConverter
import chat.dto.ChatMessage2
import models.ChatMessage
import repositories.ChatDataRepository
import app.chat.db.ChatMessageEntity

/**
 * Stores ChatMessage2 as ChatMessageEntity field by field (id, text, timestamp, type) and reads entities back through ChatMessageConverter.
 */
class ChatDataRepositoryImpl(
    private val database: NewChatDatabase,
    private val mapper: ChatMessageConverter
) : ChatDataRepository {

    /**
     * Uses the DAO's getMessagesBefore with uid and defCount as given.
     */
    override suspend fun getMessagesFrom(uid: Int, defCount: Int): List<ChatMessage> {
        return database.chatDao()
            .getMessagesBefore(uid, defCount)
            .map { mapper.convert(it) }
    }

    override suspend fun getLatestMessages(count: Int): List<ChatMessage> {
        return database.chatDao()
            .getLatestMessages(count)
            .map { mapper.convert(it) }
    }

    /**
     * The nullable id from getMaxId is passed through unchanged.
     */
    override suspend fun getLatestMessageId(): Int? {
        return database.chatDao()
            .getMaxId()
    }

    /**
     * Only messages whose type is in NewChatMessageType.countedTypes are counted from fromId, so
     * other message types never add to the result.
     */
    override suspend fun loadPageCount(fromId: Int): Int {
        return database.chatDao()
            .countMessagesByTypes(fromId, NewChatMessageType.countedTypes)
    }

    override suspend fun saveMessages(messages: List<ChatMessage2>) {
        // Messages are inserted in list order, one entity per message, with no filtering or
        // deduplication here.
        val entities = messages.mapTo(ArrayList()) { ChatMessageEntity(it.externalId, it.messageBody, it.timestamp, it.source) }
        database.chatDao()
            .insertMessages(entities)
    }

    /**
     * Not suspending, so it runs on the caller's thread, and it wipes every table of
     * NewChatDatabase, not just the messages.
     */
    override fun clear() {
        database.clearAllTables()
    }

    override suspend fun isLoaded(): Boolean {
        return database.chatDao()
            .hasMessages()
    }
}
