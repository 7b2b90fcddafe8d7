/*
 * Handles focus changes on an amount field. When the field loses focus, it reformats the text
 * through the holder's watcher. On every focus change, it then reports the parsed value to the
 * holder and forwards the event to the holder's callback and the wrapped listener.
 */
package amount.input

import android.view.View
import amount.AmountFormatter
import java.math.BigDecimal

class AmountFocusListener(
    private val holder: AmountWatcherHolder,
    private val scale: Int,
    private val wrappedListener: View.OnFocusChangeListener?
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Логика выполняется только когда поле ПОТЕРЯЕТ фокус
        if (!hasFocus && view == holder.editText) {

            holder.watcher?.let { watcher ->
                val currentText = watcher.editText.text.toString()
                val cleanValue = AmountFormatter.cleanNumeric(currentText)
                // Empty cleaned text counts as zero; text that BigDecimal cannot parse throws
                // NumberFormatException.
                val rawBig = if (cleanValue.isEmpty()) BigDecimal.ZERO else BigDecimal(cleanValue)

                // Окончательное форматирование и перемещение курсора
                watcher.setValueAndSetCursor(rawBig.toString(), scale, true)
            }
        }

        // При любой смене фокуса отправляем текущее значение, чтобы оно было синхронизировано
        holder.watcher?.let { watcher ->
            val currentText = watcher.editText.text.toString()
            val cleanValue = AmountFormatter.cleanNumeric(currentText)
            val rawBig = if (cleanValue.isEmpty()) BigDecimal.ZERO else BigDecimal(cleanValue)
            // This runs after the blur formatting above, so on blur the reported value is read
            // from the already formatted text.
            holder.onValueChanged(rawBig, scale)
        }

        // Передаём событие дополнительным слушателям
        holder.onFocusChange?.invoke(view, hasFocus)
        // The holder callback always runs first, and both listeners get gain events as well as
        // loss events.
        wrappedListener?.onFocusChange(view, hasFocus)
    }
}
