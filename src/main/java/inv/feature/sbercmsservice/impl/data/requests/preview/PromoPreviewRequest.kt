/*
 * Promo preview request whose fields all have defaults, including locale "ru" and the light color
 * scheme's value.
 */
package inv.feature.sbercmsservice.impl.data.requests.preview

import androidx.annotation.Keep
import inv.network.entity.promo.ColorScheme

@Keep
data class PromoPreviewRequest(
    val places: List<String> = emptyList(),
    val channel: String = "Android",
    val version: String = "",
    val locale: String? = "ru",
    val colorScheme: String = ColorScheme.LIGHT.value,
)
