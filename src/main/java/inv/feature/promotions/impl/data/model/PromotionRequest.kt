/*
 * Request body holding one string, from, for a promotions call.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class PromotionRequest(
    val from: String,
)
