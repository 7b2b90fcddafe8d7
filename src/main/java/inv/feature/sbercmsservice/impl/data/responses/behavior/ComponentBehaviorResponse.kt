/*
 * Component timing setting whose time defaults to 1000 when not supplied.
 */
package inv.feature.sbercmsservice.impl.data.responses.behavior

import androidx.annotation.Keep

@Keep
internal data class ComponentBehaviorResponse(
    val time: Long = 1000
)
