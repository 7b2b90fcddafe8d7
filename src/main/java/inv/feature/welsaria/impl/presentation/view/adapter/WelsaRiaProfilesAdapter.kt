/*
 * Shows a list of TestingViewState items by registering five delegates in init, each pairing a
 * type check on the item with a factory that inflates a layout and builds a view holder. The two
 * constructor callbacks are only passed into holders: onActionClick to the holder built for
 * EmptyItem, and onItemClick to profile rows. Header and shimmer holders get no callbacks. Loading
 * states have their own shimmer holders for the header and for rows.
 */
package inv.feature.welsaria.impl.presentation.view.adapter

import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import viewholder.ProfileHeaderViewHolder
import viewholder.ProfileItemViewHolder
import viewholder.ProfileShimmerHeaderViewHolder
import viewholder.ProfileShimmerViewHolder
import viewholder.ProfileTitleViewHolder
import app.welsaria.viewstate.EmptyItem
import app.welsaria.viewstate.ErrorItem
import app.welsaria.viewstate.LoadingItem
import app.welsaria.viewstate.TestingTypeHeader
import app.welsaria.viewstate.TestingViewState
import app.welsaria.viewstate.WelsaRiaViewStateItem
import viewstate.LoadingHeaderItem

/**
 * The adapter never calls these callbacks itself; they take effect only through the view holders
 * that the delegate factories create.
 */
class WelsaRiaProfilesAdapter(
    private val onItemClick: (guid: String, name: String) -> Unit,
    private val onActionClick: (deeplink: String) -> Unit
) : BaseAdapter<TestingViewState>() {

    init {
        // Each delegate pairs a view holder factory with the item type it renders.
        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                val view = FunctionLibrary.inflate(parent, R.layout.welsaria_profile_title_item, parent, false)
                // EmptyItem is drawn with the title layout and holder, and this is the only
                // delegate given onActionClick, so the deeplink action is reachable only from that
                // row.
                ProfileTitleViewHolder(view, onActionClick)
            },
            { it is EmptyItem }
        ))

        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                val view = FunctionLibrary.inflate(parent, R.layout.welsaria_profile_header_item, parent, false)
                ProfileHeaderViewHolder(view)
            },
            { it is TestingTypeHeader }
        ))

        // Profile rows are matched by WelsaRiaViewStateItem. onItemClick is handed to the
        // holder as is, so row clicks reach the adapter's owner directly.
        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                val view = FunctionLibrary.inflate(parent, R.layout.welsaria_profile_item, parent, false)
                ProfileItemViewHolder(view, onItemClick)
            },
            { it is WelsaRiaViewStateItem }
        ))

        // The shimmer delegates cover the loading state. LoadingHeaderItem gets the header
        // placeholder and LoadingItem gets the row placeholder, each with its own layout and no
        // click handling.
        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                val view = FunctionLibrary.inflate(parent, R.layout.welsaria_profile_header_shimmer_item, parent, false)
                ProfileShimmerHeaderViewHolder(view)
            },
            { it is LoadingHeaderItem }
        ))

        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                val view = FunctionLibrary.inflate(parent, R.layout.welsaria_profile_item_shimmer, parent, false)
                ProfileShimmerViewHolder(view)
            },
            { it is LoadingItem }
        ))
    }

}
