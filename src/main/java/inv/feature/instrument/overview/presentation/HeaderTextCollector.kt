/*
 * Drives the quote header text and its loader from a stream of LoadResult values. While loading,
 * the loader replaces the text. On success the accessible text and its content description are
 * shown in headline style. On failure a fixed error message appears in secondary body style, and
 * the quote change text and its loader are hidden as well.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import inv.accessibility.utils.InvAccessibilityText
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R

class HeaderTextCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<InvAccessibilityText>> {

    override suspend fun emit(value: LoadResult<InvAccessibilityText>) {
        // Loading and Failure are tested on the wrapped value, while success comes from isSuccess.
        // The three checks are independent ifs, so a state that matches none of them changes no
        // view.
        val state = value.value
        if (state is LoadResult.Loading) {
            fragment.binding.quoteText.visibility = View.INVISIBLE
            fragment.binding.quoteLoader.visibility = View.VISIBLE
        }
        if (value.isSuccess) {
            // On success the wrapped value is expected to be the text object itself; any other
            // type makes this cast throw ClassCastException.
            val accessibilityText = state as InvAccessibilityText
            fragment.binding.quoteText.text = accessibilityText.text
            fragment.binding.quoteText.contentDescription = accessibilityText.contentDescription
            fragment.binding.quoteText.setTextAppearance(R.style.TextAppearance_DS_Headline2)
            fragment.binding.quoteText.visibility = View.VISIBLE
            fragment.binding.quoteLoader.visibility = View.INVISIBLE
        }
        if (state is LoadResult.Failure) {
            fragment.binding.quoteText.setText(R.string.instrument_overview_quote_error)
            fragment.binding.quoteText.setTextAppearance(R.style.TextAppearance_DS_Body1_Const_Secondary)
            fragment.binding.quoteText.visibility = View.VISIBLE
            fragment.binding.quoteLoader.visibility = View.INVISIBLE
            // Failure also hides the quote change row, so no old change value or spinner is left
            // next to the error message.
            fragment.binding.quoteChangeText.visibility = View.INVISIBLE
            fragment.binding.quoteChangeLoader.visibility = View.INVISIBLE
        }
    }
}
