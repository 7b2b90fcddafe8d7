/*
 * Pairs a PreviewPlace from preview2 with a color scheme string.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep
import preview2.PreviewPlace

@Keep
data class PreviewPlaceWithColorScheme(
    val previewPlace: PreviewPlace,
    val colorScheme: String
)
