package app.chat.utils

import chat.model2.ChatMessage
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** The message's time (epoch seconds) in the device time zone. */
val ChatMessage.date: LocalDateTime
    get() = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())
