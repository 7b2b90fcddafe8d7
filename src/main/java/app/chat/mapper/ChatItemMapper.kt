/*
 * Turns backend chat messages into chat list items. The companion maps each message to a
 * ChatMessage whose id is externalId times 1000. It sets avatar flags in place by type changes in
 * list order, and appends alert and highload items with ids just above the first message.
 * addDateSeparators then adds a separator after each day's first message and sorts all items by
 * id, newest first.
 */
package app.chat.mapper

import app.chat.utils.date
import app.datetime.isThisYear
import app.datetime.isToday
import app.resources.ResourceText
import chat.dto.ChatHistoryResponse
import chat.dto.ChatMessage2
import chat.model2.AlertNotification
import chat.model2.ChatItem
import chat.model2.ChatMessage
import chat.model2.DateSeparator
import chat.model2.HighloadNotification
import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.feature.chat.impl.presentation.model.ChatItemType
import inv.network.utils.createFormatter
import ru.melrano.investor.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import app.resources.ResourceProvider

/**
 * Маппер для преобразования сообщений чата и формирования списка элементов с разделителями дат.
 */
internal class ChatItemMapper(
    private val resourceProvider: ResourceText
) {

    /**
     * Dates in the current year use this pattern; older dates use the next one, which adds the
     * year.
     */
    private val dayMonthFormatter = createFormatter("d MMMM")
    private val fullDateFormatter = createFormatter("d MMMM yyyy")

    /**
     * Добавляет разделители дат между сообщениями разных дней.
     *
     * @param chatItems Список сообщений и других элементов
     * @return Отсортированный список с разделителями дат или исходный список, если сообщений нет
     */
    fun addDateSeparators(chatItems: List<ChatItem>): List<ChatItem> {
        // Sorted newest first, so messages.last() is the earliest message, which the pair loop
        // never visits as current.
        val messages =
            chatItems.filterIsInstance<ChatMessage>()
                .sortedWith(ByIdDescendingComparator())
        val nonMessages = chatItems.filterNot { it is ChatMessage }

        // Генерация разделителей дат
        val dateSeparators =
            buildList {
                // This is a non-local return from the inline builder: with no messages, the whole
                // function returns the input list unsorted and without separators.
                if (messages.isEmpty()) return chatItems

                // The earliest message always gets a separator, and an id 3 below its own sorts it
                // right after that message, e.g. 5000, 4997, 4000.
                val lastMessage = messages.last()
                // Добавляем разделитель для самого раннего сообщения
                add(
                    DateSeparator(
                        id = lastMessage.id - 3,
                        formatDayLabel(lastMessage)
                    )
                )

                // Pairs run newer then older, and the newer one gets a separator when its date is
                // null or differs from the older one's, which marks each day's first message.
                // Dates 12th, 12th, 11th give one separator on the second message.
                for (i in 0 until messages.size - 1) {
                    val current = messages[i]
                    val next = messages[i + 1]

                    val currentLocalDate = current.date?.toLocalDate()
                    val nextLocalDate = next.date?.toLocalDate()

                    val separator =
                        if (currentLocalDate == null || currentLocalDate != nextLocalDate) {
                            formatDayLabel(current)?.let { label ->
                                DateSeparator(
                                    id = current.id - 3,
                                    label
                                )
                            }
                        } else {
                            null
                        }

                    separator?.let { add(it) }
                }
            }

        // The sort is stable, so on an id tie messages stay before separators, and separators
        // before other items.
        val allItems =
            buildList<ChatItem> {
                addAll(messages)

                addAll(dateSeparators)

                addAll(nonMessages)
            }

        return allItems.sortedWith(ItemsByIdDescendingComparator())
    }

    /** Stored messages as list rows: avatars marked as for fetched ones, date separators added. */
    fun listToChatItems(messages: List<ChatMessage>): List<ChatItem> = addDateSeparators(messages.also { it.markDayStarts() })

    /**
     * The label uses the epoch-second timestamp in the system default zone, not the date extension
     * used for grouping; today and yesterday come from string resources.
     */
    private fun formatDayLabel(message: ChatMessage): String {
        val messageDate = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(message.timestamp),
            ZoneId.systemDefault()
        )
        return when {
            messageDate.isToday() -> resourceProvider.getText(R.string.today, "")
            messageDate.toLocalDate() == LocalDate.now().minusDays(1) -> resourceProvider.getText(
                R.string.yesterday,
                ""
            )

            messageDate.isThisYear() -> messageDate.format(dayMonthFormatter)
            else -> messageDate.format(fullDateFormatter)
        }
    }

    companion object {

        private class ByIdDescendingComparator : Comparator<ChatItem> {
            override fun compare(a: ChatItem, b: ChatItem): Int = compareValues(b.id, a.id)

        }

        private class ItemsByIdDescendingComparator : Comparator<ChatItem> {
            override fun compare(a: ChatItem, b: ChatItem): Int = compareValues(b.id, a.id)

        }

        /**
         * Создаёт полный список сообщений и служебных элементов чата.
         *
         * @param response Ответ от backend со списком сообщений и алертом
         * @return Список сообщений, алертов и уведомлений
         */
        fun buildChatItems(response: ChatHistoryResponse): ArrayList<ChatItem> {
            val items = response.messages.mapToChatMessages()

            // An empty history returns at once, which drops any alert or highload notification in
            // the response.
            if (items.isEmpty()) return items

            // filterIsInstance copies references only, so the flags land on the returned items.
            items.filterIsInstance<ChatMessage>().markDayStarts()

            // An externalId of 42 gives maxId 42000, so the alert gets 42001 and the highload item
            // 42002; both are appended unsorted.
            val maxId = items.first().id

            response.alert?.let { alert ->
                items.add(
                    AlertNotification(
                        id = maxId + 1,
                        type = ChatItemType.ALERT,
                        alert.message,
                        alert.updateTimestamp
                    )
                )
            }

            response.highloadNotification?.let { notificationText ->
                items.add(
                    HighloadNotification(
                        id = maxId + 2,
                        type = ChatItemType.NOTIFICATION,
                        notificationText
                    )
                )
            }

            return items
        }

        /**
         * This uses the same mapping and avatar flags as buildChatItems, with no alert or
         * notification items.
         */
        fun toChatItems(messages: List<ChatMessage2>): ArrayList<ChatItem> {
            val items = messages.mapToChatMessages()
            items.filterIsInstance<ChatMessage>().markDayStarts()
            return items
        }

        /**
         * The factor of 1000 leaves room between message ids for derived ids such as -3, +1 and
         * +2. The when covers every enum value, and only CLIENT_APP maps to MESSAGE_FROM_USER.
         */
        private fun List<ChatMessage2>.mapToChatMessages(): ArrayList<ChatItem> {
            return map { message ->
                ChatMessage(
                    id = message.externalId * 1000L,
                    type =
                        when (message.source) {
                            NewChatMessageType.OPERATOR -> ChatItemType.MESSAGE_TO_USER
                            NewChatMessageType.CLIENT_APP -> ChatItemType.MESSAGE_FROM_USER
                            NewChatMessageType.TG -> ChatItemType.MESSAGE_TO_USER
                            NewChatMessageType.ZENDESK -> ChatItemType.MESSAGE_TO_USER
                        },
                    message.externalId,
                    message.source,
                    message.messageBody,
                    timestamp = message.timestamp
                )
            }.toCollection(ArrayList())
        }

        // Аватар показывается у первого сообщения и при смене типа сообщения
        private fun List<ChatMessage>.markDayStarts() {
            // Each flag is overwritten in list order before any sorting, e.g. types A, A, B give
            // true, false, true.
            if (isEmpty()) return

            this[0].shouldShowAvatar = true
            for (i in 1 until size) {
                val current = this[i]
                val previous = this[i - 1]
                this[i].shouldShowAvatar = current.type != previous.type
            }
        }
    }
}
