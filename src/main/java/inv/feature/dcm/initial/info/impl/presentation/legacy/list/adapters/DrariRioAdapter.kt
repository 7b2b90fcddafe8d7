/*
 * A RecyclerView adapter for the bond-offering list that chooses a view holder by each item's
 * runtime type. It registers four delegates, and each one pairs a layout-inflating factory with an
 * `is` check on the item. The banner card receives the info callback and the tips card receives
 * both button callbacks. Plain bond items and shimmer items get no callbacks.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.list.adapters

import android.view.ViewGroup
import app.feature.singletons.EmptyFeatureOne
import app.feature.singletons.EmptyFeatureThree
import app.feature.singletons.EmptyFeatureTwo
import app.singletons.DrariRioItemViewState as ListItemViewState
import app.recycler.FunctionalAdapterDelegate
import app.style.BondInfo
import cards.holders.BondCardViewHolder
import cards.holders.ClickableCardViewHolder
import cards.holders.DualCardViewHolder
import cards.holders.ItemViewHolder
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.FunctionLibrary

/**
 * The constructor callbacks are not stored as fields; they are only captured by the holder
 * factories below.
 */
class DrariRioAdapter(
    onInfoClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) : BaseAdapter<BondInfo>() {
    init {
        // Items of the list-item view state type are bound to BondCardViewHolder using the
        // standard list item layout.
        addDelegate(
            FunctionalAdapterDelegate(
                { viewGroup: ViewGroup ->
                    BondCardViewHolder(
                        FunctionLibrary.inflate(
                            viewGroup,
                            R.layout.legacy_ibo_list_item_layout,
                            viewGroup,
                            false
                        )
                    )
                },
                { it is ListItemViewState }
            )
        )

        // EmptyFeatureOne items use the banner layout, and taps are routed to onInfoClick through
        // ClickableCardViewHolder.
        addDelegate(
            FunctionalAdapterDelegate(
                { viewGroup: ViewGroup ->
                    ClickableCardViewHolder(
                        FunctionLibrary.inflate(
                            viewGroup,
                            R.layout.legacy_ibo_list_banner_item_layout,
                            viewGroup,
                            false
                        ),
                        onInfoClick
                    )
                },
                { it is EmptyFeatureOne }
            )
        )

        // EmptyFeatureThree items use the useful-tips layout, with the primary callback passed
        // before the secondary one into DualCardViewHolder.
        addDelegate(
            FunctionalAdapterDelegate(
                { viewGroup: ViewGroup ->
                    DualCardViewHolder(
                        FunctionLibrary.inflate(
                            viewGroup,
                            R.layout.legacy_ibo_list_useful_tips_item_layout,
                            viewGroup,
                            false
                        ),
                        onPrimaryButtonClick,
                        onSecondaryButtonClick
                    )
                },
                { it is EmptyFeatureThree }
            )
        )

        // EmptyFeatureTwo items use the shimmer layout in a plain ItemViewHolder that has no click
        // handling.
        addDelegate(
            FunctionalAdapterDelegate(
                { viewGroup: ViewGroup ->
                    ItemViewHolder(
                        FunctionLibrary.inflate(
                            viewGroup,
                            R.layout.legacy_ibo_list_item_shimmer_layout,
                            viewGroup,
                            false
                        )
                    )
                },
                { it is EmptyFeatureTwo }
            )
        )
    }
}
