/*
 * Shows one FeedFilter as a Chip labelled with the filter's name; tapping the chip dispatches a
 * CLICK event whose only argument is that filter.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import ex.binding.ChipBinding
import cells.CompositeCell
import com.google.android.material.chip.Chip
import feed2.FeedFilter
import ru.melrano.investor.R

internal data class FilterCrossCell(
    @JvmField
    val filter: FeedFilter
) : CompositeCell<ChipBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_composite_filter_cross_cell

    override fun createBinding(view: View): ChipBinding {
        return ChipBinding(view as Chip)
    }

    override fun bind2(binding: ChipBinding, position: Int) {
        binding.chip.setText(filter.name)
        // The listener captures this cell's filter, so it is set again on each bind to follow the
        // current cell.
        binding.chip.setOnClickListener {
            dispatchEvent("CLICK", listOf(filter))
        }
    }
}
