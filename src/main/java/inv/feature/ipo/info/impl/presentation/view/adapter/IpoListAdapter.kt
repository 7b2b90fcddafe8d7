package inv.feature.ipo.info.impl.presentation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import inv.coreui.adapter.BaseAdapter

import app.ipo.list.IpoBannerViewHolder
import app.ipo.list.IpoOrderViewHolder
import app.ipo.list.ProductCellViewHolder
import app.ipo.list.ShimmerProductViewHolder
import app.ipo.list.SpoBannerViewHolder
import app.ipo.list.UsefulCardsViewHolder
import app.ipo.state.Identified
import app.ipo.state.IpoHeaderItem
import app.ipo.state.IpoListViewState
import app.ipo.state.IpoOrderListViewState
import app.ipo.state.IpoSectionItem
import app.ipo.state.IpoTab
import app.ipo.state.UsefulItem
import app.recycler.FunctionalAdapterDelegate

import ru.pellalor.nova.components.cards.DesignCardC1
import ru.melrano.investor.R
import uimodel.IpoListFooterItem

/**
 * The rows of an IPO list tab: loading shimmers, the IPO or SPO banner, the offerings, the user's
 * orders, and after the offerings the useful-information cards ([usefulItems], a click hands the
 * card's FAQ entry to [onUsefulClick]). [usefulAdapter] is the fragment's own list of useful
 * cards, which it fills itself; no row of this adapter shows it.
 */
class IpoListAdapter(
    @Suppress("UNUSED_PARAMETER") usefulAdapter: IpoUsefulAdapter?,
    onUsefulClick: (Int) -> Unit,
    usefulItems: List<UsefulItem>,
) : BaseAdapter<Identified>() {
    init {
        +FunctionalAdapterDelegate({ parent -> ShimmerProductViewHolder(inflate(parent, R.layout.requkler_product_shimmer_cell)) }, { it is IpoTab })
        +FunctionalAdapterDelegate({ parent -> IpoBannerViewHolder(row(DesignCardC1(parent.context, null))) }, { it is IpoHeaderItem })
        +FunctionalAdapterDelegate({ parent -> SpoBannerViewHolder(row(DesignCardC1(parent.context, null))) }, { it is IpoSectionItem })
        +FunctionalAdapterDelegate({ parent -> ProductCellViewHolder(inflate(parent, R.layout.requkler_product_cell)) }, { it is IpoListViewState })
        +FunctionalAdapterDelegate({ parent -> IpoOrderViewHolder(inflate(parent, R.layout.ipo_order_item)) }, { it is IpoOrderListViewState })
        +FunctionalAdapterDelegate({ parent ->
            UsefulCardsViewHolder(inflate(parent, R.layout.ipo_useful_cards), usefulItems) { id: Int -> onUsefulClick(id) }
        }, { it is IpoListFooterItem })
    }

    private fun row(view: View): View = view.apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
