/*
 * One content id: campaign and creative ids plus a shared flag.
 */
package inv.feature.sbercmsservice.impl.data.requests.content

import androidx.annotation.Keep

@Keep
data class ContentIdRequest(val campaignId: Long,
val creativeId: Long,
val isShared: Boolean
)
