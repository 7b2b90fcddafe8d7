/*
 * Wraps one raw alignment value as a non-null string, visible only inside this module.
 */
package inv.feature.sbercmsservice.impl.data.responses.layout

import androidx.annotation.Keep

@Keep
internal data class AlignsResponse(
    val aligns: String
)
