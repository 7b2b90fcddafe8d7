/*
 * Shows a list of BondInfo items through four adapter delegates registered at construction. Each
 * delegate pairs a factory that builds a view holder from a layout resource with a check on the
 * item's state type. The three constructor callbacks go only to the banner and tips holders.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.list.adapters

import android.view.ViewGroup
import card.holder.DualCardViewHolder
import card.holder.SelectableBondViewHolder
import card.holder.SimpleCardViewHolder
import card.holder.StatusViewHolder
import inv.coreui.adapter.BaseAdapter
import app.style.BondInfo
import app.recycler.AdapterDelegate
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import states.IboBannerViewState
import app.singletons.DrariRioItemViewState
import states.IboShimmerViewState
import states.IboUsefulTipsViewState
import unnamed.FunctionLibrary

/**
 * Needed because the first delegate is cast unchecked to AdapterDelegate<BondInfo>.
 */
@Suppress("UNCHECKED_CAST")
class DrariRioAdapter(
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit
) : BaseAdapter<BondInfo>() {

    /**
     * Registration runs in the constructor, so every delegate is in place before the adapter is
     * used.
     */
    init {
        // One delegate per item type: a view holder factory and the matching item check
        this.addDelegate(FunctionalAdapterDelegate(
            { parent: ViewGroup ->
                SelectableBondViewHolder(
                    FunctionLibrary.inflate(parent, R.layout.ibo_list_item_layout, parent, false)
                )
            },
            {
                // Items of this state get a SelectableBondViewHolder, which receives no callbacks.
                it is DrariRioItemViewState
            }
        ) as AdapterDelegate<BondInfo>)

        this.addDelegate(FunctionalAdapterDelegate(
            { parent: ViewGroup ->
                SimpleCardViewHolder(
                    FunctionLibrary.inflate(parent, R.layout.ibo_list_banner_item_layout, parent, false),
                    this.onFirstAction
                )
            },
            {
                // Banner holders call onFirstAction.
                it is IboBannerViewState
            }
        ))

        // The tips holder takes onSecondAction before onThirdAction, so swapping the arguments
        // swaps their handlers.
        this.addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    DualCardViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.ibo_list_useful_tips_item_layout, parent, false),
                        this.onSecondAction,
                        this.onThirdAction
                    )
                },
                {
                    it is IboUsefulTipsViewState
                }
            )
        )

        this.addDelegate(FunctionalAdapterDelegate(
            { parent: ViewGroup ->
                StatusViewHolder(
                    FunctionLibrary.inflate(parent, R.layout.ibo_list_item_shimmer_layout, parent, false)
                )
            },
            {
                // Shimmer states map to StatusViewHolder using the shimmer layout.
                it is IboShimmerViewState
            }
        ))
    }

}
