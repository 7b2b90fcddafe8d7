/*
 * Takes the stock filter view model from the feature's Koin scope after an online start, then
 * calls it directly and polls its values by idling the main looper. Calls follow a fixed order:
 * load first, then sorting, then the switch, then discard, each checked against the count captured
 * right after load.
 */
package ru.melrano.sberinvestor.market.presentation.filtering

import market.FilteringSwitchItemState
import market.SortingItemState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.market.di.MarketStockFilterFeatureApi
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import ru.melrano.sberinvestor.market.models.domain.SortingType
import unnamed.CommonUtils2

/**
 * Sorting and filtering the stock list (job D4), through the stock filter feature's scope: the
 * screen offers the stock sortings, a sorting tapped twice turns descending, turning the
 * complex-instruments switch off shows in its row and the chosen-filter count, and discarding the
 * filters puts back the opened ones while the sorting stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentFilterViewModelTest {

    @Test
    fun sortingFlipsAndTheSwitchShowsInTheCount() {
        // Has to run before the scope lookup, since the Koin graph read through GlobalContext
        // comes from the app this starts.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketStockFilterFeatureApi).scope
        val viewModel = scope.get<InstrumentFilterViewModel>()

        viewModel.load()
        // Until load's result lands, filterItems stays null; the reads below use !!, so they wait
        // on this.
        waitFor { viewModel.filterItems.value != null }
        assertEquals(listOf(SortingType.BY_PRICE, SortingType.BY_NAME, SortingType.BY_CHANGING_PER_DAY, SortingType.BY_VOLUME),
            viewModel.sortingItems.value!!.map { it.sortType })
        // This baseline count after load lets the later waits check a drop by one and the return
        // to it.
        val opened = viewModel.selectedCount.value!!

        // Two taps on one type: the first gives ascending, the second descending.
        viewModel.selectSorting(SortingType.BY_PRICE)
        viewModel.selectSorting(SortingType.BY_PRICE)
        waitFor { viewModel.sortingItems.value!!.any { it.direction == SortingDirection.DESC } }
        assertEquals(SortingItemState(SortingType.BY_PRICE, SortingDirection.DESC),
            viewModel.sortingItems.value!!.single { it.direction != null })

        viewModel.onFilterChecked(FilteringType.SHOW_DIFFICULT, false)
        waitFor { viewModel.selectedCount.value == opened - 1 }
        assertEquals(FilteringSwitchItemState(FilteringType.SHOW_DIFFICULT, false),
            viewModel.filterItems.value!!.single { it is FilteringSwitchItemState })

        // Discarding resets the switch but keeps the descending sorting, as the last check shows.
        viewModel.discardFilterChanges()
        waitFor { viewModel.selectedCount.value == opened }
        assertEquals(SortingDirection.DESC, viewModel.sortingItems.value!!.single { it.direction != null }.direction)
    }

    /**
     * Each turn idles the looper before testing, so a condition met by queued work returns without
     * sleeping; after 30 s it throws.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("the filter screen did not update")
    }
}
