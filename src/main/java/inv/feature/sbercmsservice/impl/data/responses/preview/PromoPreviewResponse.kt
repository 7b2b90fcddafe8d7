/*
 * Top-level preview payload: a list of places, each holding its items.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep

@Keep
data class PromoPreviewResponse(
    val places: List<PreviewPlaceResponse>,
)
