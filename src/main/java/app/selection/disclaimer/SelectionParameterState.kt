/*
 * Models one instrument parameter row either as a labelled value with optional period details or
 * as a row showing only a hint.
 */
package app.selection.disclaimer

import androidx.annotation.StringRes
import ru.melrano.investor.R

sealed interface SelectionParameterState {

    data class Value(
        val text: String,
        val hint: String,
        val value: String,
        val additionalInfo: AdditionalInfo?
    ) : SelectionParameterState {

        data class AdditionalInfo(
            val period: String,
            val isEstimate: Boolean
        )
    }

    /**
     * Uses the potential growth hint string resource unless another one is given.
     */
    data class Hint(
        @StringRes
        val hint: Int = R.string.analytic_selection_instrument_potential_growth_hint
    ) : SelectionParameterState
}
