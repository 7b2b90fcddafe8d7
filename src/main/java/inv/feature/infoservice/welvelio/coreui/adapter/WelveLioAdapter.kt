package inv.feature.infoservice.welvelio.coreui.adapter

import app.recycler.FunctionalAdapterDelegate
import ideaitem.WelveLioViewHolder
import publication.diff.PublicationItemCallback
import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioListViewState
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.inflateView

class WelveLioAdapter(
    private val onItemClick: (AdapterItem) -> Unit,
) : BaseAdapter<AdapterItem>(diffCallback = PublicationItemCallback()) {

    init {
        // Only items that are WelveLioListViewState use this delegate, and each view holder
        // receives onItemClick, so a click reports the item bound to that holder.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    val view = parent.inflateView(R.layout.invest_idea_item, parent, false)
                    WelveLioViewHolder(view, onItemClick)
                },

                { item -> item is WelveLioListViewState }
            )
        )
    }
}
