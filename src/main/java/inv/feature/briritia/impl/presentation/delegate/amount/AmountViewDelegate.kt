package inv.feature.briritia.impl.presentation.delegate.amount

import app.amount.AmountSubtitle
import inv.design.components.editable.AmountTextInputField
import inv.util.format.Money

internal class AmountViewDelegate(private val amountDelegate: AmountDelegate) {
    private fun AmountTextInputField.setSubtitle(subtitle: AmountSubtitle) {
        val hasSubtitle = subtitle.text != null
        setSubtitleVisible(hasSubtitle)
        setSubtitleText(subtitle.text)
        // The field is enabled only while a subtitle is shown.
        isEnabled = hasSubtitle

        if (subtitle.isError) {
            setErrorState()
        } else {
            setNormalState()
        }
    }

    private fun AmountTextInputField.setValue(value: String) {
        setValueText(value)
    }

    private fun AmountTextInputField.setHint(hint: Money) {
        // Must run before setSuffix, since it compares the old suffix with the new symbol.
        amountDelegate.onCurrencyChanged(suffix, hint.currencySymbol)
        setHintText(hint.format())
        setSuffix(hint.currencySymbol)
        clearValue()
    }
}
