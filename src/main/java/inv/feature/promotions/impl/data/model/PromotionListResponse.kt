package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param promotions Список акция в iis
 */
@Keep
internal data class PromotionListResponse(
    override val state: String,
    override val description: String?,
    val promotions: List<PromotionDto>?
) : CommonResponse(state = state, description = description)
