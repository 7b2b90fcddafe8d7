package scroll

import androidx.recyclerview.widget.RecyclerView
import bindings.Fill2
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell

/**
 * Reports the CMS items that are visible once the user's scroll of the list comes to rest.
 */
class CmsScrollListener(
    private val cell: CmsMarketSelectionCell,
    private val binding: Fill2,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) cell.reportVisibleItems(binding)
    }
}
