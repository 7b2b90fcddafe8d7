package inv.coreui.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Содержит информацию необходимую, чтобы отобразить диалоговое окно с выбором кнопок и различной конфигурацией.
 *
 * @param isTitleLong показывает текст или View
 * @param buttonsState пресет возможных вариций кнопок
 */
@Parcelize
data class AlertData(
  val title: String?,
  val message: String?,
  val positiveButtonText: String?,
  val negativeButtonText: String?,
  val neutralButtonText: String?,
  val buttonsState: Int,
  val isTitleLong: Boolean,
) : Parcelable
