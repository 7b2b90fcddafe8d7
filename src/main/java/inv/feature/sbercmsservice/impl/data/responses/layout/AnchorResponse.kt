/*
 * Links an origin anchor position to a target anchor, which is named by an identifier and a
 * position.
 */
package inv.feature.sbercmsservice.impl.data.responses.layout

import androidx.annotation.Keep

/**
 * targetAnchorPosition becomes "none" only when the constructor is called without it.
 */
@Keep
data class AnchorResponse(
    val originAnchorPosition: String?,
    val targetAnchorPosition: String = "none",
    val targetAnchorIdentifier: String?
)
