/*
 * Holds one gradient color stop: a color string and its float location.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class ColorStopResponse(
    val color: String,
    val location: Float,
)
