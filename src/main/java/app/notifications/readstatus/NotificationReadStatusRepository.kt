/*
 * Stores each notification's sent time and read flag in a key-value store and publishes a loading
 * flag. Reads and most writes pass sessionProvider.tertiaryState() as the store key. loadEntries
 * rebuilds the stored entries as a list. updateLoading sets the flag to true when any of them is
 * unread, and the mutating methods either call it or set the flag directly.
 */
package app.notifications.readstatus

import app.cache.KeyValueStore
import app.notifications.api.ReadStatusRepository
import app.notification3.NotificationBriefData
import inv.library.notification.readunread.impl.data.model.SentAtToRead
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import selection.state.SelectionStateProvider

class NotificationReadStatusRepository(
    store: KeyValueStore,
    private val sessionProvider: SelectionStateProvider
) : ReadStatusRepository {
    private val store: KeyValueStore = store
    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    override val loading: StateFlow<Boolean> = loadingFlow

    /**
     * Does nothing for a null or blank id, an id with no stored entry, or an entry already marked
     * read. In those cases the flag is not recomputed either.
     */
    override fun markAsRead(notificationId: String?) {
        if (notificationId.isNullOrBlank()) return

        val key = sessionProvider.tertiaryState()
        val current = store.getValue(notificationId, SentAtToRead::class.java, key) ?: return
        if (current.read) return

        store.put(notificationId, SentAtToRead(current.sentAt, true))
        updateLoading()
    }

    /**
     * Writes read=true for each unread entry, then clears the flag directly instead of reloading
     * the store.
     */
    override fun markAllAsRead() {
        loadEntries().forEach { entry ->
            if (!entry.read) {
                val updated = SentAtToRead(entry.sentAt, true)
                val key = sessionProvider.tertiaryState()
                store.putValue(entry.uniqueId, updated, key)
            }
        }
        loadingState.value = false
    }

    /**
     * New ids are stored only if they were sent within the limit. Known ids can only move from
     * unread to read, never back. For example, a new item sent four months ago is skipped.
     */
    override fun syncReadStatus(notifications: ArrayList<NotificationBriefData>) {
        // Entries sent more than three months ago are neither stored nor kept.
        val limit = LocalDateTime.now().minusMonths(3)

        if (notifications.isNotEmpty()) {
            val existing = loadEntries()
            // Set of stored ids, used for constant-time membership checks in the loop below.
            val known = existing.map { it.uniqueId }.toSet()

            notifications.forEach { item ->
                if (item.uniqueId !in known) {
                    if (!item.sentAt.isBefore(limit)) {
                        val value = SentAtToRead(item.sentAt, item.read)
                        store.putValue(item.uniqueId, value, sessionProvider.tertiaryState())
                    }
                } else if (item.read) {
                    val stored = existing.firstOrNull { it.uniqueId == item.uniqueId }
                    if (stored != null && !stored.read) {
                        store.putValue(item.uniqueId, SentAtToRead(item.sentAt, true), sessionProvider.tertiaryState())
                    }
                }
            }
        }

        // Reloads after the writes above, so entries just added are also checked. Pruning runs
        // even when the incoming list is empty.
        val allEntries = loadEntries()
        allEntries.forEach { entry ->
            if (entry.sentAt.isBefore(limit)) {
                store.remove(entry.uniqueId)
            }
        }

        updateLoading()
    }

    /**
     * Returns early for an already stored id, leaving its read state unchanged. This method can
     * raise the flag but never lowers it.
     */
    override fun addNotification(notification: NotificationBriefData) {
        val entries = loadEntries()
        val exists = entries.any { it.uniqueId == notification.uniqueId }
        if (exists) return

        val stored = SentAtToRead(notification.sentAt, notification.read)
        val key = sessionProvider.tertiaryState()
        store.putValue(notification.uniqueId, stored, key)

        if (!notification.read) {
            loadingState.value = true
        }
    }

    /**
     * Entries appear in the order the store's map iterates them.
     */
    fun loadEntries(): ArrayList<NotificationBriefData> {
        val key = sessionProvider.tertiaryState()
        val map = store.getAllSentAtToRead(key)
        val list = ArrayList<NotificationBriefData>(map.size)
        for ((id, value) in map) {
            list.add(NotificationBriefData(id, value.sentAt, value.read))
        }
        return list
    }

    /**
     * For example, stored entries read, read, unread set the flag to true; all read sets it to
     * false.
     */
    fun updateLoading() {
        val entries = loadEntries()
        loadingState.value = entries.any { !it.read }
    }
}
