package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Стандартный запрос
 * @param type Тип акции
 */
@Keep
internal class CommonRequest(
    val type: String
)
