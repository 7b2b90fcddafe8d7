/*
 * Binds a coupon-rate input that is validated against a lower and an upper bound. It tracks
 * whether the last validation passed and reports the cleaned-up value when focus leaves the field.
 * bind first resets the input's watchers and state. It then installs a validated watcher that
 * rewrites the description and state on every change, seeds the text and default description, and
 * finally registers the focus-lost listener. The editing flag is shared by the watcher callback
 * and the focus listener, and it belongs to this binder instance rather than to the view.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import account.cards.ParticipationBinder
import android.content.Context
import formatting.toDisplayString
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputState
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex
import java.math.BigDecimal
import numbers.orZero
import ru.melrano.investor.R

class FlexibleCouponRateState(
    private val couponRate: String?,
    private val lowerBound: BigDecimal?,
    private val upperBound: BigDecimal?,
    private val onCouponRateChanged: (String, isInputCorrect: Boolean) -> Unit,
) : ParticipationBinder {
    /**
     * Result of the last validation: false after MIN_ERROR, true for any other state. It starts
     * false and stays false until the watcher reports a state. It is passed as the correctness
     * flag on focus loss.
     */
    private var editing: Boolean = false
    override fun bind(couponRateInput: IboObreRex) {
        // Clearing first keeps watchers from earlier binds of a reused view from firing alongside
        // the new one.
        couponRateInput.clearTextWatchers()
        // Starts in the same state that MIN_ERROR sets, until the watcher reports otherwise.
        couponRateInput.setState(false)
        // Null bounds fall back to zero through orZero, so a missing bound validates against 0.
        couponRateInput.addValidatedTextWatcher(
            couponRateInput.context.getString(R.string.legacy_ibo_participation_percent_suffix),
            2,
            lowerBound.orZero(),
            upperBound.orZero(),
        ) { state, _ ->
            couponRateInput.setDescription(buildDescription(couponRateInput.context))
            when (state) {
                // Only MIN_ERROR counts as invalid; every other InputState value marks the input
                // valid.
                InputState.MIN_ERROR -> {
                    couponRateInput.setState(false)
                    couponRateInput.setDescription(
                        couponRateInput.context.getString(
                            R.string.legacy_ibo_participation_percent_description_editing,
                            lowerBound.toDisplayString(),
                            upperBound.toDisplayString(),
                        )
                    )
                    editing = false
                }
                else -> {
                    couponRateInput.setState(true)
                    editing = true
                }
            }
        }
        // A null rate shows as empty text.
        couponRateInput.setInputTextValue(couponRate.orEmpty())
        couponRateInput.setDescription(buildDescription(couponRateInput.context))
        couponRateInput.setFocusLostListener {
            // Commas become dots and every character other than a digit or a dot is dropped. For
            // example, "12,5 %" becomes "12.5"; several dots are all kept.
            val rate = couponRateInput.getInputTextValue()
                .replace(",", ".")
                .filter { it.isDigit() || it == '.' }
            onCouponRateChanged(rate, editing)
        }
    }

    /**
     * Default hint text that shows both bounds formatted with toDisplayString.
     */
    private fun buildDescription(context: Context): String {
        return context
            .getString(
                R.string.legacy_ibo_participation_percent_description_default,
                lowerBound.toDisplayString(),
                upperBound.toDisplayString(),
            )
    }
}
