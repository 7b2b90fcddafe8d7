package inv.feature.tutorials.api.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель кнопки действия теста.
 *
 * @property link Ссылка перехода.
 * @property buttonName Название кнопки.
 */
@Parcelize
data class ButtonVO(
    @JvmField
    val link:       String,
    val buttonName: String,
): Parcelable
