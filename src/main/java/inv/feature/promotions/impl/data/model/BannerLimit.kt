package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * Информация о лимитах бонуса
 * @param title Текст информационного блока лимита
 * @param subtitle Текст дисклеймера под блоком с лимитом
 * @param disclaimerDetail Текст дисклеймера под баннером
 */
@Keep
internal class BannerLimit(
    val title: String,
    val subtitle: String,
    val disclaimerDetail: Disclaimer
)
