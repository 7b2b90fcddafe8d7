package replacer

import instrument.view.InstrumentViewState
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState
import java.util.function.UnaryOperator

/**
 * Puts loaded instruments in place of a review's instrument rows: each row keeps its ISINs' order
 * and shows those that loaded. Other rows stay as they are.
 */
class InstrumentReplacer(
    private val instruments: Map<String, InstrumentViewState>
) : UnaryOperator<ResearchReviewDetailsViewState> {

    override fun apply(item: ResearchReviewDetailsViewState): ResearchReviewDetailsViewState =
        if (item is ResearchReviewDetailsViewState.MapState) {
            val loaded = LinkedHashMap<String, InstrumentViewState>()
            item.map.keys.forEach { isin -> instruments[isin]?.let { loaded[isin] = it } }
            ResearchReviewDetailsViewState.MapState.Instruments(loaded)
        } else {
            item
        }
}
