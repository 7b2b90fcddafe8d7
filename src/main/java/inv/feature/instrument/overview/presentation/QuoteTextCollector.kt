/*
 * Maps loading states of the quote change value onto its text view and loader. Loading shows the
 * spinner, success shows the accessible text with its content description, and failure hides both
 * views.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import inv.accessibility.utils.InvAccessibilityText
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

class QuoteTextCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<InvAccessibilityText>> {

    override suspend fun emit(value: LoadResult<InvAccessibilityText>) {
        val state = value.value
        if (state is LoadResult.Loading) {
            fragment.binding.quoteChangeText.visibility = View.INVISIBLE
            fragment.binding.quoteChangeLoader.visibility = View.VISIBLE
        }
        if (value.isSuccess) {
            // On success the wrapped value is expected to be the text object; any other type
            // throws ClassCastException here.
            val accessibilityText = state as InvAccessibilityText
            fragment.binding.quoteChangeText.text = accessibilityText.text
            fragment.binding.quoteChangeText.contentDescription = accessibilityText.contentDescription
            fragment.binding.quoteChangeText.visibility = View.VISIBLE
            fragment.binding.quoteChangeLoader.visibility = View.INVISIBLE
        }
        if (state is LoadResult.Failure) {
            // Unlike the header, a failure shows no error text here. Both views become INVISIBLE,
            // so they keep their layout space.
            fragment.binding.quoteChangeText.visibility = View.INVISIBLE
            fragment.binding.quoteChangeLoader.visibility = View.INVISIBLE
        }
    }
}
