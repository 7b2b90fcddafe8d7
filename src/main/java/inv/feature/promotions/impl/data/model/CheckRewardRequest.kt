package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Запрос на выдачу награды
 * @param type Тип акции
 * @param ticker Тикер актива, который хочет получить пользователь
 */
@Keep
internal class CheckRewardRequest(
    val type: String,
    val ticker: String
)
