/*
 * A content label pairing a non-null name with a non-null icon URL string.
 */
package inv.feature.sbercmsservice.impl.data.responses.content

import androidx.annotation.Keep

@Keep
data class ContentLabelResponse(
    val name: String,
    val iconUrl: String
)
