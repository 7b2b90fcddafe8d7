/*
 * Groups a style's id, background color, fill, gradient and shadow, each nullable when absent.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class StyleResponse(
    val id: String?,
    val backgroundColor: String?,
    val fill: FillResponse?,
    val gradient: GradientResponse?,
    val shadow: ShadowResponse?,
)
