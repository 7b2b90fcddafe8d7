/*
 * Groups preview items under a place name, along with an isSeparated flag.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep

@Keep
data class PreviewPlaceResponse(
    val place: String,
    val isSeparated: Boolean,
    val items: List<PreviewItemResponse>,
)
