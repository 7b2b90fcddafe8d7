/*
 * Classifies each edit of the flexible coupon rate field and reports the rate string together with
 * its InputState. Only afterTextChanged acts. It classifies by the number parsed by the
 * NumberInputWatcher, and it reads the raw text only to check for digits.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.text.Editable
import android.text.TextWatcher
import app.text2.NumberInputWatcher

class CouponRateTextWatcher(
    private val couponInput: NumberInputWatcher,
    private val couponState: FlexibleCouponRateState,
    private val onChanged: (String, FlexibleCouponRateState.InputState) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        val value = couponInput.value
        // Empty text has no digits, so it counts as NONE_IS_DIGIT. A null Editable becomes the
        // string "null" and gets the same result.
        val isAllSymbolsNotDigits = text.toString().all { !it.isDigit() }

        // The first match wins. With bounds 8..10, input 8 gives DEFAULT with "", while 7 or 11
        // give OUT_OF_BOUND and 9 gives CHANGE_WARNING with "9".
        val inputState = when {
            isAllSymbolsNotDigits -> FlexibleCouponRateState.InputState.NONE_IS_DIGIT
            value == couponState.lowerBound -> FlexibleCouponRateState.InputState.DEFAULT
            value < couponState.lowerBound -> FlexibleCouponRateState.InputState.OUT_OF_BOUND
            value > couponState.upperBound -> FlexibleCouponRateState.InputState.OUT_OF_BOUND
            else -> FlexibleCouponRateState.InputState.CHANGE_WARNING
        }

        val couponRate = when (inputState) {
            FlexibleCouponRateState.InputState.DEFAULT -> ""
            else -> value.toString()
        }

        onChanged.invoke(couponRate, inputState)
    }
}
