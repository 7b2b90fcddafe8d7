package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

/**
 * @param title Название кнопки
 * @param action Действие при нажатии на кнопку
 */
@Keep
internal class Button(
    val title: String,
    val action: String
)
