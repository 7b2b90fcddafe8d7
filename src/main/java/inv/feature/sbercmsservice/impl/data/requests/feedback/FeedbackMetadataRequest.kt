/*
 * Extra feedback event details; index is non-null, the other fields are nullable.
 */
package inv.feature.sbercmsservice.impl.data.requests.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackMetadataRequest(
    val action: String?,
    val index: Int,
    val fullDuration: Long?,
    val watchDuration: Long?,
)
