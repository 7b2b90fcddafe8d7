/*
 * Loading placeholder cell for the instrument list. The layout root must be a ShimmerFrameLayout,
 * which the holder wraps, and the cell has no data of its own.
 */
package inv.feature.market.search.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.SearchShimmerViewHolder
import ru.melrano.investor.R

/**
 * Показывает заглушку загрузки (shimmer) для списка инструментов.
 */
class SearchInstrumentShimmerCell : BindableItem<SearchShimmerViewHolder>() {

    override fun getLayoutRes() = R.layout.instrument_shimmer

    override fun createBinding(view: View) = SearchShimmerViewHolder(view as ShimmerFrameLayout)

    /**
     * Empty: the placeholder has nothing position-specific to set.
     */
    override fun bind2(viewBinding: SearchShimmerViewHolder, position: Int) {

    }

}
