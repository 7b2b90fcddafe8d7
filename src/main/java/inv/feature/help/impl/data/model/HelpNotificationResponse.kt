/*
 * Pairs a help notification body with a success flag. @Keep keeps the class from being removed or
 * renamed by code shrinking.
 */
package inv.feature.help.impl.data.model

import androidx.annotation.Keep

@Keep
data class HelpNotificationResponse(
    val body: HelpNotificationResponseBody,
    val success: Boolean
)
