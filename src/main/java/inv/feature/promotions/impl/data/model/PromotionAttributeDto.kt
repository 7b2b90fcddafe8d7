package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Общая информация для создания fin-instr'a
 *
 * @param ticker Тикер актива, который можно получить
 * @param classCode class код актива
 * @param cost Цена актива
 * @param count Количество купленных лет-акций
 * @param withdrawalCost Цена вывода актива
 * @param hint Подсказка актива
 * @param status Состояние акции
 * @param order Очередность сортировки
 */
@Keep
internal data class PromotionAttributeDto(
    val ticker: String,
    val classCode: String,
    val cost: BigDecimal?,
    val count: BigDecimal?,
    val withdrawalCost: BigDecimal?,
    val hint: String?,
    val status: String,
    val order: Int?
)
