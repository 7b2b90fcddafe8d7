/*
 * Holds a list of domains and an optional notification, null by default.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
internal data class CoordinatorInfoData(
    val domains: List<DomainData>,
    val notification: UserNotificationData? = null,
)
