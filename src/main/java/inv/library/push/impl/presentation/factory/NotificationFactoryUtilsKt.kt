/*
 * Builds the extras map attached to push notifications. It always marks the notification as
 * co-handleable and records the message id, notification type and action, then adds each optional
 * value only when it is non-null.
 */
@file:JvmName("NotificationFactoryUtilsKt")

package inv.library.push.impl.presentation.factory

const val ACTION_DEEPLINK = "Deeplink"

@Suppress("LongParameterList")
fun buildCoHandleExtras(
    uniqueId: String,
    notificationType: Int,
    action: String,

    campaignId: String? = null,
    buttonType: String? = null,
    launchUri: String? = null,
    copyValue: String? = null
): Map<String, Any> = buildMap {
    put("isCoHandable", true)
    put("messageId", uniqueId) // у нас так называется уникальный id...
    put("notificationType", notificationType)

    put("action", action)

    campaignId?.let { put("campaignId", it) }

    buttonType?.let { put("buttonType", it) }

    // A launch URI adds two entries, a true flag and the URI itself.
    if (launchUri != null) {
        put("launchAnUri", true)
        put("theUrlToLaunch", launchUri)
    }

    copyValue?.let { put("actionValue", it) }
}
