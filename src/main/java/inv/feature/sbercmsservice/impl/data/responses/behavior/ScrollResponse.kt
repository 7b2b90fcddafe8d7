/*
 * Scroll setting: an off-by-default switch plus an optional content inset given as a margin.
 */
package inv.feature.sbercmsservice.impl.data.responses.behavior

import androidx.annotation.Keep
import inv.feature.sbercmsservice.impl.data.responses.layout.MarginResponse

@Keep
internal data class ScrollResponse(
    val enabled: Boolean = false,
    val contentInset: MarginResponse?
)
