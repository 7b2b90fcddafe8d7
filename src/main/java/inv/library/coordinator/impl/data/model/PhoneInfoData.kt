/*
 * Phone details; platform defaults to "Android" unless the caller supplies one.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
data class PhoneInfoData(
    val osVersion: String,
    val platform: String = "Android",
)
