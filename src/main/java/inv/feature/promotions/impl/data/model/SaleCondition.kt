/*
 * One ordered sale condition with its texts, completion and required flags, optional percent, link
 * button and gifts.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class SaleCondition(
    val order: Int,
    val title: String,
    val subtitle: String,
    val completed: Boolean,
    val required: Boolean,
    val type: String,
    val percent: Int?,
    val link: DeeplinkButton,
    val gifts: List<GiftOrder>,
)
