/*
 * Pairs an unread-message flag with an optional notification, which may be null.
 */
package app.model

import inv.feature.help.impl.presentation.model.NotificationVO

data class HelpChatNotification(
    val hasUnreadMessage: Boolean,
    val notification: NotificationVO?,
)
