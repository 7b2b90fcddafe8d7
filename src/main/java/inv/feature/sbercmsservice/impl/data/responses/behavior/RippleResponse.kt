/*
 * Single ripple switch, off unless the response supplies enabled as true.
 */
package inv.feature.sbercmsservice.impl.data.responses.behavior

import androidx.annotation.Keep

@Keep
data class RippleResponse(
    val enabled: Boolean = false
)
