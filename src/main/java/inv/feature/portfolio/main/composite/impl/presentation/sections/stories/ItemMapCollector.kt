package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import common.result2.Result2
import kotlinx.coroutines.flow.FlowCollector
import section.state.SectionData

/**
 * Wraps the section state, or [Result2.Idle] when stories are hidden for the portfolio item.
 */
class ItemMapCollector(
    private val collector: FlowCollector<Result2<*>>,
    private val delegate: StoriesSectionFragmentDelegate,
) : FlowCollector<SectionData> {
    override suspend fun emit(value: SectionData) {
        // Visibility is checked on every emission, so a hidden item sends Idle and the section is
        // cleared.
        val state = if (delegate.viewModel.isStoriesVisibleFor(delegate.portfolioItem)) {
            value.state.value
        } else {
            Result2.Idle
        }
        // Both branches are wrapped, because StateCollector reads the state from value.
        collector.emit(Result2<Any?>(state))
    }
}
