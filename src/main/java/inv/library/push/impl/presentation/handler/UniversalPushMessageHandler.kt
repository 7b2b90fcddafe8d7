/*
 * Filters universal pushes through a chain of checks and shows a notification only for those that
 * pass. A push passes when it has a payload and is not silent. It needs a header and a text in
 * notification or inbox form, and an expiry that is absent or in the future. It must also allow
 * the device's Android version and have only complete buttons. The notification id prefers the
 * payload's uniqueId.
 */
package inv.library.push.impl.presentation.handler

import android.os.Build
import util.time.DateFormatters
import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.entity.PushButton
import inv.library.push.api.domain.model.entity.UniversalPush
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import listeners.ValueListener
import logging.Logger2
import notifications.NotificationFactory
import logging.Logger

internal class UniversalPushMessageHandler(
    private val notificationFactory: NotificationFactory<UniversalPush>,
    private val notifier: ValueListener,
) : PushMessageHandler<UniversalPush> {

    // Unknown or missing versions do not restrict the push
    private fun doAndroidOsVersionHandle(minOsVersionFromPushString: String?): Boolean {
        if (minOsVersionFromPushString == null || minOsVersionFromPushString.isBlank()) {
            return true
        }
        // Lookup is by exact string, so "9" maps to API 28 and a device at API 26 rejects the
        // push, while "13" is not in the map and passes.
        val minOSVersion = androidVersions[minOsVersionFromPushString]
        return if (minOSVersion != null) {
            Build.VERSION.SDK_INT >= minOSVersion
        } else {
            true
        }
    }

    /**
     * An absent button never blocks the push. A present one needs non-blank text and an action
     * whose required field is filled, otherwise the whole push is rejected.
     */
    private fun hasButtonRequiredFields(button: PushButton?): Boolean {
        return button?.run {
            text.isNotBlank() && when {
                action == ACTION_DEEPLINK && deeplink?.isNotBlank() == true -> true
                action == ACTION_EXTERNAL_LINK && deeplink?.isNotBlank() == true -> true
                action == ACTION_COPY && copyValue?.isNotBlank() == true -> true
                action == ACTION_DISMISS -> true
                // A null or blank action is treated like a deep link and needs a non-blank
                // deeplink, while any other action string, including a different letter case,
                // falls to false.
                action.isNullOrBlank() && deeplink?.isNotBlank() == true -> true
                else -> false
            }
        } ?: true
    }

    /**
     * A missing or unparsable expiry date counts as no expiry, so the push stays actual.
     */
    private fun isActual(expireDateString: String?): Boolean {
        val expireDate = parseExpireDate(expireDateString)
        return expireDate == null || expireDate > LocalDateTime.now()
    }

    private fun parseExpireDate(value: String?): LocalDateTime? {
        return try {
            if (value != null) {
                // The date part uses dots, so a plus or minus sign is taken as a zone offset such
                // as +0300 and selects the pattern ending in Z.
                if (value.contains("+") || value.contains("-")) {
                    DateFormatters.parseDateTime("dd.MM.yyyy HH:mm:ss Z", value)
                } else {
                    DateFormatters.parseDateTime("dd.MM.yyyy HH:mm:ss", value)
                }
            } else {
                null
            }
        } catch (e: DateTimeParseException) {
            // Parse errors are logged and returned as null instead of being thrown.
            Logger2.root.errorWithThrowable(e, e.message)
            null
        }
    }

    private fun wereAllChecksPass(message: Message<UniversalPush>): Boolean {
        return message.run {
            // The && chain stops at the first failed rule, so a null payload returns false before
            // any field is read, which lets handlePushMessage rely on requireNotNull.
            data != null
            && !message.silent
            && (!data?.notificationHeader.isNullOrBlank() || !data?.pushInboxHeader.isNullOrBlank())
            && (!data?.notificationText.isNullOrBlank() || !data?.pushInboxText.isNullOrBlank())
            && data?.expireDate.run { isActual(this) }
            && data?.androidVersion.run { doAndroidOsVersionHandle(this) }
            && data?.leftButton.run { hasButtonRequiredFields(this) }
            && data?.rightButton.run { hasButtonRequiredFields(this) }
        }
    }

    override fun handlePushMessage(message: Message<UniversalPush>) {
        if (wereAllChecksPass(message)) {
            notifier.accept(
                notificationFactory.createNotification(
                    pushId = message.data?.uniqueId ?: message.id,
                    shortMessage = message.short,
                    data = requireNotNull(message.data),
                )
            )
        }
    }

    private companion object {
        @Deprecated("")
        const val ACTION_DISMISS = "Dismiss"
        @Deprecated("")
        const val ACTION_COPY = "Copy"
        @Deprecated("")
        const val ACTION_DEEPLINK = "Deeplink"
        @Deprecated("")
        const val ACTION_EXTERNAL_LINK = "externalLink"

        // Android version names sent in pushes mapped to API levels
        val androidVersions = mapOf(
            "7" to Build.VERSION_CODES.N,
            "7.0" to Build.VERSION_CODES.N,
            "7.1.0" to Build.VERSION_CODES.N_MR1,
            "7.1.1" to Build.VERSION_CODES.N_MR1,
            "7.1.2" to Build.VERSION_CODES.N_MR1,
            "8" to Build.VERSION_CODES.O,
            "8.0" to Build.VERSION_CODES.O,
            "8.1" to Build.VERSION_CODES.O_MR1,
            "9" to Build.VERSION_CODES.P,
            "9.0" to Build.VERSION_CODES.P,
            "10" to Build.VERSION_CODES.Q,
            "10.0" to Build.VERSION_CODES.Q,
            "11" to Build.VERSION_CODES.R,
            "11.0" to Build.VERSION_CODES.R,
            "12" to Build.VERSION_CODES.S,
            "12.0" to Build.VERSION_CODES.S
        )
    }
}
