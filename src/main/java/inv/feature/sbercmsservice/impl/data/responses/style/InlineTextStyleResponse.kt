/*
 * Applies textStyle to rangeLength characters, starting at index rangeStart.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

@Keep
internal data class InlineTextStyleResponse(
    val rangeStart: Int,
    val rangeLength: Int,
    val textStyle: TextStyleResponse,
)
