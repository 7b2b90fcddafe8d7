/*
 * Wraps the list of color stops that make up a gradient.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class GradientResponse(
    val colorStops: List<ColorStopResponse>,
)
