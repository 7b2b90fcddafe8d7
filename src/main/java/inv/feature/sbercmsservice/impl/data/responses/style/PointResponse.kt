/*
 * Integer x/y pair, used as a shadow offset, defaulting to zero.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class PointResponse(
    val x: Int = 0,
    val y: Int = 0,
)
