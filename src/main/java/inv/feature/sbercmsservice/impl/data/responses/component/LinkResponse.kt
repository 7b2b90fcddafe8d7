/*
 * Holds one optional link string for Android, which is null when it is absent.
 */
package inv.feature.sbercmsservice.impl.data.responses.component

import androidx.annotation.Keep

@Keep
data class LinkResponse(
    val android: String?
)
