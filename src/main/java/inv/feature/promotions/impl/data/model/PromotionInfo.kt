package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param type Тип акции
 * @param imgUrl Url изображения
 * @param title Заголовок
 * @param subtitle Подзаголовок
 * @param disclaimer Текст в боттом шит
 * @param button Кнопка для перехода на э/бирж
 * @param disclaimerDetail Дисклеймер под баннером
 */
@Keep
internal class PromotionInfo(
    val type: String,
    val imgUrl: String,
    val title: String,
    val subtitle: String,
    val disclaimer: String,
    val button: Button,
    val disclaimerDetail: Disclaimer
)
