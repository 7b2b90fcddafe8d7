/*
 * Applies each load result to the fragment's additional title view: a success sets its text and
 * content description, and loading or failure hides it. INVISIBLE keeps the view's layout space,
 * so nearby views do not shift.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import inv.accessibility.utils.InvAccessibilityText
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

/**
 * FlowCollector for additional title LoadResult.
 */
internal class AdditionalTitleCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        if (value.value is LoadResult.Loading) {
            fragment.binding.additionalTitle.visibility = View.INVISIBLE
        }

        if (value.isSuccess) {
            val title = value.value as InvAccessibilityText
            fragment.binding.additionalTitle.text = title.text
            fragment.binding.additionalTitle.contentDescription = title.contentDescription
            // A success with empty text is hidden too. The cast above throws if a success carries
            // anything other than InvAccessibilityText.
            fragment.binding.additionalTitle.visibility =
                if (title.text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        if (value.value is LoadResult.Failure) {
            fragment.binding.additionalTitle.visibility = View.INVISIBLE
        }
    }
}
