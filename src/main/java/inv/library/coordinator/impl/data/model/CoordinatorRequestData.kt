/*
 * Request body that combines a token, phone info and app info.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
data class CoordinatorRequestData(
    val esaToken: String,
    val phoneInfo: PhoneInfoData,
    val appInfo: AppInfoData,
)
