/*
 * Configures the fragment's amount input field and wires it to an AmountDelegate. Compact mode
 * restyles the field, observers push the delegate's subtitle, hint and currency into it, and a
 * click on the subtitle fills in the available balance. If the fragment view or the field with
 * that id is absent, nothing is set up.
 */
package inv.feature.briritia.impl.presentation.delegate.amount

import android.view.View
import app.amount.AmountSubtitle
import app.amount.input2.AmountEditorActionListener
import app.amount.input2.AmountTextWatcher
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.editable.AmountTextInputField
import inv.util.format.Money
import ru.melrano.investor.R

internal class AmountViewDelegate(
    @JvmField internal val amountDelegate: AmountDelegate,
    fragment: BaseScopeFragment,
) : FragmentDelegate<BaseScopeFragment>(fragment) {
    /**
     * Shows the subtitle only when it has text, and picks the error or normal look from its flag.
     */
    private fun AmountTextInputField.setSubtitle(subtitle: AmountSubtitle) {
        val hasSubtitle = subtitle.text != null
        setSubtitleVisible(hasSubtitle)
        setSubtitleText(subtitle.text)
        // The field stays enabled whether or not a subtitle is shown.
        isEnabled = true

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
        // Asks the delegate first, while the field still has its old suffix, then applies the new
        // symbol and drops the typed value.
        amountDelegate.onCurrencyChanged(suffix, hint.currencySymbol)
        setHintText(hint.format())
        setSuffix(hint.currencySymbol)
        clearValue()
    }

    override fun onViewCreated2(view: View) {
        fragment.view?.findViewById<AmountTextInputField>(R.id.atMoney)?.also { atMoney ->
            with(atMoney) {
                // Compact mode strips the background and paddings and turns off the close icon,
                // and the default hint is set only outside it.
                if (amountDelegate.compact) {
                    background = null
                    setInputTextBackground(R.drawable.bg_round_bubble)
                    val horizontalSpacer = resources.getDimensionPixelSize(R.dimen.spacer_4)
                    setPadding(horizontalSpacer, 0, horizontalSpacer, 0)
                    val inputLayoutSpacer = resources.getDimensionPixelSize(R.dimen.spacer_16)
                    inputLayout.setPadding(inputLayoutSpacer, 0, inputLayoutSpacer, 0)
                    setEnableCloseIconImage(false)
                    val titleViewHorizontalSpacer = resources.getDimensionPixelSize(R.dimen.spacer_8)
                    titleView.setPadding(titleViewHorizontalSpacer, 0, titleViewHorizontalSpacer, 0)
                    setTextTitleStyle(0)
                } else {
                    setHintText(fragment.getString(R.string.input_amount))
                }
                setTitle(context.getString(R.string.ds_sum))

                setIntegerPartLength(12)

                setSubtitleActive(true)
                setWatchingEnabled(true)

                // Receives each result that the delegate's enough-check collector posts.
                amountDelegate.amountInput.observe(fragment) { subtitle ->
                    setSubtitle(subtitle)
                }

                amountDelegate.hint.observe(fragment) { hint ->
                    setHintText(hint)
                }

                setOnSubtitleClickListener {
                    // toPlainString keeps the value free of exponent notation, so 1E+3 is written
                    // as 1000. Without a known balance the click does nothing, and no analytics
                    // event is tracked.
                    amountDelegate.getMoney()?.let { max -> amountDelegate.messages.trackAllClick(); setValue(max.value.toPlainString()) }
                }

                setOnEditorActionListener(AmountEditorActionListener(atMoney))

                // The currency name is null until a currency is selected.
                amountDelegate.moneyLiveData.observe(fragment) { currencyName ->
                    setCurrency(currencyName)
                }

                addTextWatcher(AmountTextWatcher(this@AmountViewDelegate, atMoney))
            }
        }
    }
}
