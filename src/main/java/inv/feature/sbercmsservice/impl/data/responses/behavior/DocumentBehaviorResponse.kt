/*
 * Per-document flags for like, dislike, share and sound, each false unless supplied.
 */
package inv.feature.sbercmsservice.impl.data.responses.behavior

import androidx.annotation.Keep

@Keep
data class DocumentBehaviorResponse(
    val likeable: Boolean = false,
    val dislikeable: Boolean = false,
    val shareable: Boolean = false,
    val soundless: Boolean = false
)
