package inv.feature.melmero.impl.presentation.cells

import amount.input.AmountWatcherHolder
import java.math.BigDecimal
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField

/**
 * The named-argument forms in which the order form's price and stop price cells make and bind an
 * [AmountWatcherHolder] (a Java class, which takes its arguments by position only): each passes its
 * arguments on in the order given.
 */
internal fun AmountWatcherHolder(
    maxLength: Int,
    maxLengthAfterComma: Int,
    onCounterChanged: (BigDecimal, Int) -> Unit,
    onFocusLost: () -> Unit,
): AmountWatcherHolder = AmountWatcherHolder(maxLength, maxLengthAfterComma, onCounterChanged, onFocusLost)

internal fun AmountWatcherHolder.bind(
    amountFormattedEditText: DesignTextInputBaseField,
    text: BigDecimal?,
    mark: String?,
    priceInputMode: Int,
    prefix: String?,
) = bind(amountFormattedEditText, text, mark, priceInputMode, prefix)

/** The form in which the stop price row binds its two fields; [minValue] is the cursor position. */
@JvmName("bindStopPrice")
internal fun AmountWatcherHolder.bind(
    view: DesignTextInputBaseField,
    value: BigDecimal?,
    helper: String,
    minValue: Int,
    prefix: String = "",
) = bind(view, value, helper, minValue, prefix)
