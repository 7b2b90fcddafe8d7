package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Запрос создания заявки на участие в акции
 * @param from Источник запроса
 * @param type Тип акции
 */
@Keep
internal class ConnectionRequest(
    val from: String,
    val type: String?
)
