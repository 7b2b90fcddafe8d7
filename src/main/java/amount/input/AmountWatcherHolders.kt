package amount.input

import inv.feature.melmero.impl.presentation.textwatchers.AmountTextWatcher2
import java.math.BigDecimal

/** The watcher that the holder keeps on its field, if bound. */
internal val AmountWatcherHolder.watcher: AmountTextWatcher2?
    get() = textWatcher

/** Hands the field's [value] and its [scale] to the holder's listener, as an edit does. */
internal fun AmountWatcherHolder.onValueChanged(value: BigDecimal, scale: Int) {
    onAmountChanged.invoke(value, scale)
}
