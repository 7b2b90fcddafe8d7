package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Информация о баннере
 * @param title Текст баннера
 * @param subtitle Дополнительная информация в баннере
 * @param imgUrl Url изображения
 * @param action Действие при нажатии на баннер
 */
@Keep
internal class PromotionBanner(
    val title: String,
    val subtitle: String,
    val imgUrl: String,
    val action: String
)
