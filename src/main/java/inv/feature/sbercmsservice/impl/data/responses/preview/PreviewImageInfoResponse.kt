/*
 * Holds an optional image URL for a preview; @Keep preserves its names.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep

@Keep
data class PreviewImageInfoResponse(
    val url: String?,
)
