/*
 * Turns each wrapped stories state into cells in the section's adapter. An idle state empties the
 * adapter and clears the head of a paired container. Any other state is treated as a PreviewPlace.
 * If the container's head is still empty, a header cell is built from the section container's
 * title. Each preview item becomes a 2022- or 2021-style story cell, chosen by a feature flag. The
 * adapter's contents are then replaced with the carousel cell followed by a spacing cell.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import app.cells.BindableItem
import app.cells.EmptyItem
import app.cells.PairCellGroup
import common.result2.Result2
import inv.coreui.cell.SpaceCell
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2021Cell
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2022Cell
import inv.library.composite.cell.CompositeHeaderCell
import inv.library.composite.container.model.HeaderCompositeContainer
import kotlinx.coroutines.flow.FlowCollector
import preview2.PreviewItem
import preview2.PreviewPlace
import ru.melrano.investor.R

/**
 * Renders the stories carousel into the section, or clears the section while the state is idle.
 */
class StateCollector(
    private val delegate: StoriesSectionFragmentDelegate,
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        // ItemMapCollector wraps the inner state in a Result2, so the real state, idle or a place,
        // is unwrapped here.
        val state = value.value

        if (state is Result2.Idle) {
            delegate.sectionAdapter.clear()
            (delegate.container as? PairCellGroup)?.clearHead()
        }

        if (state !is Result2.Idle) {
            // Any non-idle state must be a PreviewPlace; any other type makes this cast throw.
            val place = state as PreviewPlace

            (delegate.container as? PairCellGroup)?.let { container: PairCellGroup ->
                if (container.head is EmptyItem) {
                    (delegate.section.container as? HeaderCompositeContainer)
                        ?.data?.title
                        ?.let(::CompositeHeaderCell)
                        ?.let(container::setHead)
                }
            }

            // The list index is passed to each cell so it knows its position in the carousel, for
            // example 0, 1, 2 for three preview items.
            val items: List<BindableItem<*>> = place.items
                .mapIndexed { index: Int, item: PreviewItem ->
                    if (delegate.featureToggles.isNewPreview) {
                        StoryItem2022Cell(item, index = index)
                    } else {
                        StoryItem2021Cell(
                            item,
                            index = index,
                        )
                    }
                }

            // The medium margin in pixels sets the size of the spacer cell placed after the
            // carousel.
            val dp8 = delegate.host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
            // The flow itself is handed to the carousel cell, not a single value read from it now.
            val promoFeatureEnabled = delegate.calsaNorViewModel.placeStatesFlow
            val promoItem = StoriesCarouselCell(place = place.place,
                items,
                lifecycleOwner = delegate.host.fragment.viewLifecycleOwner,
                promoFeatureEnabled)
            val topSpace = SpaceCell(dp8, 1)

            // The update replaces the whole section with just these two cells, so repeated states
            // do not stack up.
            delegate.sectionAdapter.update(
                listOf(
                    promoItem,
                    topSpace,
                ),
                true
            )
        }
    }
}
