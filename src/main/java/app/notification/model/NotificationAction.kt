/*
 * Immutable description of one notification action; every field has a default, so
 * NotificationAction() with no arguments is valid.
 */
package app.notification.model

data class NotificationAction(
        val title: CharSequence = "",
        val action: String = "",
        val uri: String = "",
        val flags: Int = 0,
        val extras: Map<String, Any> = emptyMap(),
        val isExplicitAction: Boolean = true
)
