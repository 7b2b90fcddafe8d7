package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param title Заголовок
 * @param subtitle Подзаголовок
 * @param description Описание
 * @param imgUrl Url изображения
 * @param conditions Список условий
 * @param attributes Блок выдаваемых активов
 * @param preview Превью (заглушка)
 * @param button Текст кнопки с действием под блоками
 * @param limits Лимиты акции.
 * @param disclaimerDetail Дисклеймер
 */
@Keep
internal class ConditionsInfo(
    val title: String,
    val subtitle: String,
    val imgUrl: String,
    val conditions: List<SaleCondition>,
    val attributes: List<SaleConditionsAttributeDto>,
    val description: String,
    val button: Button,
    val limits: BannerLimit,
    val preview: Boolean?,
    val disclaimerDetail: Disclaimer
)
