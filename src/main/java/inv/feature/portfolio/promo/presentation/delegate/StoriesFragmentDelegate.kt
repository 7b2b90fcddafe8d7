/*
 * Renders the stories carousel as one section of a headered list. Opening the view requests a load
 * and collects storiesViewModel.stories. An Idle result clears the section, and any other result
 * is drawn as a carousel followed by a spacer. CalsaNorViewModel is taken from the parent
 * fragment, so its shown sets and place states belong to the parent, not to this fragment. The
 * promo flags choose the story cell style, whether a header appears and which margin goes below
 * the carousel.
 */
package inv.feature.portfolio.promo.presentation.delegate

import android.view.View
import app.cells.Cell
import app.cells.HeaderedItemList
import app.listeners.CellActionDispatcher
import app.promo.PromoFlags
import agreement.coordinator.ScopedViewModelFactory
import config.BpiConfigSource
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.portfolio.promo.presentation.cell.StoriesCarouselCell
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2021Cell
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2022Cell
import kotlinx.coroutines.launch
import preview2.PreviewPlace
import ru.melrano.investor.R
import common.result2.Result2 as Result

/**
 * Shows the stories carousel in the portfolio promo section.
 */
class StoriesFragmentDelegate<F>(fragment: F) : FragmentDelegate<F>(fragment)
    where F : BaseScopeFragment, F : ScopedViewModelFactory {
    override val dependencies = listOf(PortfolioCalsaNorFeatureImpl)

    /**
     * The owner is the parent fragment, so this instance is scoped to the parent rather than to
     * this fragment.
     */
    internal val calsaNorViewModel by viewModel<CalsaNorViewModel>(
        ownerProducer = { fragment.requireParentFragment() }
    )

    internal val storiesViewModel by viewModel<StoriesViewModel>()
    internal val dataService by injectUnsafe<BpiConfigSource>()
    private val featureToggles by injectUnsafe<PromoFlags>()


    private val adapter = fragment.create<HeaderedItemList>(PortfolioSectionType.STORIES).apply {
        // The list's callback asks the stories model to reload through the same reloadRequests
        // flow used in onViewCreated.
        setListCallback { storiesViewModel.reloadRequests.tryEmit(Unit) }
        // Story taps, shows and carousel scrolls go to the dispatcher's promo stories handler.
        addDecorator(CellActionDispatcher(this@StoriesFragmentDelegate, 9))
    }

    override fun onCreate() {
        adapter.refreshVisibility()
        // The "Stories" header is set only when previews are not placed on top.
        if (featureToggles.isPreviewOnTop().not()) {
            adapter.header = HeaderCell(fragment.getText(R.string.stories))
        }
    }

    override fun onStart() {
        storiesViewModel.apply {
            // When the config provider is unavailable, the feedback sink is cleared on every
            // start.
            if (configProvider.isAvailable().not()) feedbackSink.clear()
        }
        calsaNorViewModel.apply {
            // When the card source is unavailable, the records of which banners and stories were
            // shown are dropped.
            if (cardSource.isAvailable().not()) {
                shownBanners.clear()
                shownStories.clear()
            }
        }
    }

    override fun onViewCreated(view: View) {
        // Requests the first load before collection starts in the view's lifecycle scope.
        storiesViewModel.reloadRequests.tryEmit(Unit)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        fragment.viewLifecycleScope
            .launch {
                storiesViewModel.stories.collect { result->
                    val data = result.value
                    val isIdle = data is Result.Idle
                    if (isIdle) adapter.clear()
                    // Assumes that every non-Idle value is a PreviewPlace; any other type fails
                    // the cast.
                    if (!isIdle) (data as PreviewPlace).showStories()
                }
            }
    }

    private fun PreviewPlace.showStories() {
        // Receives the shared placeStatesFlow from the parent-scoped model, along with the view
        // lifecycle owner.
        val carouselCell = StoriesCarouselCell(
            place,
            items.mapIndexed { i, it ->
                if (featureToggles.isNewPreview()) StoryItem2022Cell(it, i)
                else StoryItem2021Cell(it, i)
            },
            fragment.viewLifecycleOwner,
            calsaNorViewModel.placeStatesFlow,
        )
        // The spacer's height depends on the on-top flag: xxmedium_large when previews are on top,
        // large otherwise.
        val topBottomMargin = when (featureToggles.isPreviewOnTop()) {
            true -> fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_xxmedium_large)
            false -> fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_large)
        }
        // Replaces the whole section with exactly two cells, the carousel and then the spacer.
        adapter.replaceWithDiff(
            listOf<Cell>(
                carouselCell,
                SpaceCell(topBottomMargin, 1)
            ),
            true
        )
    }
}
