/*
 * Immutable holder for a notification's code, title and message text.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
internal data class UserNotificationData(
    val code: String,
    val message: String,
    val title: String
)
