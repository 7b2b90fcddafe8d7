package ru.melrano.mobile.core.push.api.models

/**
 * One push message as the push server keeps it: its ids, when it was sent, its texts, whether it
 * was read or deleted, and its attributes.
 */
interface PushEntity {
    val pushServerId: String?
    val messageId: String?
    val sentAt: String?
    val shortMessage: String?
    val fullMessage: String?
    val read: Boolean
    val deleted: Boolean
    val pushAttributes: Map<String, String>?
}
