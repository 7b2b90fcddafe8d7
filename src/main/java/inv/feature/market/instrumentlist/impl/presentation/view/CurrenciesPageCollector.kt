/*
 * Renders each LoadResult emitted for the currencies page as loaded cells, shimmer placeholders or
 * the error view. It reads the fragment's public binding, adapter90 and shimmerCells directly, so
 * it depends on the fragment's view existing.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import androidx.core.view.isVisible
import app.cells.Cell
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

class CurrenciesPageCollector(private val fragment: CurrenciesPageFragment) :
    FlowCollector<LoadResult<List<Cell>>> {
    override suspend fun emit(value: LoadResult<List<Cell>>) {
        val result = value.value
        // Success is taken from the wrapper's isSuccess flag, and the unwrapped value is then cast
        // to the cell list.
        if (value.isSuccess) {
            val data = result as List<Cell>
            fragment.binding.recycler.isVisible = true
            fragment.adapter90.updateSections(data, false)
            fragment.binding.emptyView.isVisible = false
        }
        // Loading is tested on the unwrapped value, and the base fragment's nine shimmer cells
        // fill the list.
        if (result is LoadResult.Loading) {
            fragment.binding.recycler.isVisible = true
            fragment.adapter90.updateSections(
                fragment.shimmerCells,
                false
            )
            fragment.binding.emptyView.isVisible = false
        }
        // The three checks are separate ifs, not else branches. On failure the list is emptied
        // with true instead of false, and the error view replaces the recycler.
        if (result is LoadResult.Failure) {
            fragment.binding.recycler.isVisible = false
            fragment.binding.emptyView.isVisible = true
            fragment.adapter90.updateSections(emptyList(), true)
        }
    }
}
