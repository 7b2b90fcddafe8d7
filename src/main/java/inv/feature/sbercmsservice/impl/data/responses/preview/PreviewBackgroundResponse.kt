/*
 * Holds a preview's optional background color as a string.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep

@Keep
data class PreviewBackgroundResponse(
    val color: String?,
)
