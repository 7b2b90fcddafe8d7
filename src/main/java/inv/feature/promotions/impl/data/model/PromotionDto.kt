package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param type тип
 * @param name тип акции
 * @param action действие
 * @param banner баннер
 * @param imgUrl Url логотипа
 * @param endDate дата окончания акции
 * @param acceptDate Дата подключения пользователем акции
 * @param burningTimeIndicator Флаг прогресса "сгорания" баллов.
 * @param viewed состояние просмотра акции
 * @param attributes список активов с их условиями
 */
@Keep
internal data class PromotionDto(
    val type: String,
    val name: String,
    val action: String?,
    val attributes: List<PromotionAttributeDto>?,
    val viewed: Boolean,
    val banner: PromotionBanner?,
    val imgUrl: String?,
    val endDate: String?,
    val burningTimeIndicator: String?,
    val acceptDate: String?
)
