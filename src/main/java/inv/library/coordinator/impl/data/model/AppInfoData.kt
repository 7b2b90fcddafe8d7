/*
 * Kept from code shrinking; carries the app version inside request payloads.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
data class AppInfoData(
    val version: String,
)
