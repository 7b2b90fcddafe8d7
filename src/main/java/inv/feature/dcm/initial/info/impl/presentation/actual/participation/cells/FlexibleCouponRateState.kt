package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import app.accountcard.ParticipationBinder
import app.text2.NumberInputWatcher
import app.ui.binding7.LayoutBinding
import formatting.toDisplayString
import java.math.BigDecimal
import ru.melrano.investor.R

/**
 * The coupon rate that the investor asks for, typed within the placement's range from [lowerBound]
 * to [upperBound] with at most two fractional digits. The field starts at [couponRate]; each change
 * is reported to [onCouponRateChanged] with whether it may be sent (the lower bound itself, reported
 * as an empty rate, or a rate above it up to the upper bound).
 */
class FlexibleCouponRateState(
    private val couponRate: String,
    val lowerBound: BigDecimal,
    val upperBound: BigDecimal,
    private val onCouponRateChanged: (String, Boolean) -> Unit,
) : ParticipationBinder {

    /** What the typed rate is: no digits, the lower bound, outside the range, or a rate above the lower bound. */
    enum class InputState {
        NONE_IS_DIGIT,
        DEFAULT,
        OUT_OF_BOUND,
        CHANGE_WARNING,
    }

    override fun create(view: View): LayoutBinding = LayoutBinding.bind(view)

    override fun bind(binding: LayoutBinding) {
        unbind(binding)
        val input = binding.input
        val context = input.context
        input.setHintText(R.string.ibo_participation_coupon_rate_hint)
        input.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        input.setKeyListener(DigitsKeyListener.getInstance("0123456789,."))
        val range = context.getString(
            R.string.ibo_participation_coupon_rate_range,
            lowerBound.toDisplayString(),
            upperBound.toDisplayString(),
        )
        binding.subtitle.text = range
        val numberWatcher = NumberInputWatcher(decimalPlaces = 2, editText = input.valueView)
        input.addTextWatcher(numberWatcher)
        // The field is filled anew only when it shows another rate than the state's (an empty
        // rate stands for the lower bound), so that a rebind while typing keeps the text.
        val shown = numberWatcher.cleanNumber(input.getFullText()).toBigDecimalOrNull()
        val rate = couponRate.toBigDecimalOrNull() ?: lowerBound.takeIf { shown == null }
        if (rate != null && (shown == null || shown.compareTo(rate) != 0)) {
            input.setValueText(rate.toPlainString())
        }
        val rateWatcher = CouponRateTextWatcher(numberWatcher, this) { typed, state ->
            binding.subtitle.text = when (state) {
                InputState.CHANGE_WARNING -> context.getString(R.string.ibo_participation_coupon_rate_change_warning)
                else -> range
            }
            input.setError(state == InputState.OUT_OF_BOUND || state == InputState.NONE_IS_DIGIT)
            onCouponRateChanged(typed, state == InputState.DEFAULT || state == InputState.CHANGE_WARNING)
        }
        input.addTextWatcher(rateWatcher)
        input.tag = listOf<TextWatcher>(numberWatcher, rateWatcher)
    }

    /**
     * The watchers that an earlier bind of this view put on (kept on the field, as the cell of a new
     * state binds the same view) come off, so a recycled view no longer reports.
     */
    override fun unbind(binding: LayoutBinding) {
        val input = binding.input
        (input.tag as? List<*>)?.forEach { (it as? TextWatcher)?.let(input::removeTextWatcher) }
        input.tag = null
    }
}
