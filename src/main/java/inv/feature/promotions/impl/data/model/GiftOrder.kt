package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Информация о выдаваемом активе
 * @param order Порядковый номер выдаваемого актива
 * @param ticker Тикер выдаваемого актива
 * @param classCode Код режима выдаваемого актива
 */
@Keep
internal class GiftOrder(
    val order: Int,
    val ticker: String,
    val classCode: String
)
