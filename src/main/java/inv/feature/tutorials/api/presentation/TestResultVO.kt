package inv.feature.tutorials.api.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель результата теста.
 *
 * @property status Статус теста.
 * @property title Заголовок результата.
 * @property description Описание результата теста.
 * @property buttonAction Основное действие (опционально).
 * @property buttonSecondary Дополнительное действие (опционально).
 */
@Parcelize
data class TestResultVO(
    val status: TestStatusVO,
    val title: String,
    val description: String,
    val buttonAction: ButtonVO?,
    val buttonSecondary: ButtonVO?
): Parcelable
