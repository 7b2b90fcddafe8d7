/*
 * Holds four optional integer insets, one for each side, and any of them may be null.
 */
package inv.feature.sbercmsservice.impl.data.responses.layout

import androidx.annotation.Keep

@Keep
data class MarginResponse(
    val left: Int?,
    val top: Int?,
    val right: Int?,
    val bottom: Int?
)
