/*
 * Describes a shadow: optional color, opacity, radius and a PointResponse offset.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class ShadowResponse(
    val color: String?,
    val opacity: Float = 1f,
    val radius: Int = 0,
    val offset: PointResponse = PointResponse()
)
