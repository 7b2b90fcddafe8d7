package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param info Информация об условиях и активах, выдаваемых в рамках акции
 */
@Keep
internal class ConnectionResponse(
    override val state: String,
    override val description: String,
    val info: PromotionInfo
) : CommonResponse(state = state, description = description)
