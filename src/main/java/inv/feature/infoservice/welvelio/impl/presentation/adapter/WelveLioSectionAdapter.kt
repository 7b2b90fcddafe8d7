/*
 * Builds a RecyclerView adapter over a mixed list of AdapterItem by registering three delegates,
 * for idea cards, the disclaimer hint and section titles. Each FunctionalAdapterDelegate pairs a
 * view-holder factory with a type predicate on the item. Callbacks and the disclaimer flag given
 * to the constructor are captured in those factories and handed to each holder when it is created.
 * The initial items are set only after every delegate is registered.
 */
package inv.feature.infoservice.welvelio.impl.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.FunctionalAdapterDelegate
import app.invest.disclaimer.WelveLioDisclaimerItem
import ideaholder.WelveLioListViewHolder
import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioListViewState
import app.welvelio.state.WelveLioSectionTitle
import ideasection.HintViewHolder
import ideasection.SectionTitleViewHolder
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.FunctionLibrary as ViewInflater

internal class WelveLioSectionAdapter(
    items: List<AdapterItem>,
    onItemClick: (WelveLioListViewState) -> Unit,
    disclaimersEnabled: Boolean,
    openDisclaimerAction: () -> Unit,
) : BaseAdapter<AdapterItem>() {

    init {
        // Idea cards: any item that is a WelveLioListViewState gets a WelveLioListViewHolder,
        // which receives onItemClick directly.
        addDelegate(
            FunctionalAdapterDelegate(
                { group: ViewGroup ->
                    val view = ViewInflater.inflate(group, R.layout.invest_idea_item, group, false)
                    // Карточка идеи на всю ширину списка с боковыми отступами
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    // The cast above expects a RecyclerView parent, since the inflated params must
                    // be RecyclerView.LayoutParams or a ClassCastException follows.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val margin = view.context.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                    // One dimension value is used for both sides, so the card stays centred
                    // horizontally.
                    layoutParams.marginStart = margin
                    layoutParams.marginEnd = margin
                    WelveLioListViewHolder(view, onItemClick)
                },
                { it is WelveLioListViewState }
            )
        )
        addDelegate(
            FunctionalAdapterDelegate(
                { group: ViewGroup ->
                    val view = ViewInflater.inflate(group, R.layout.invest_idea_disclaimer_item, group, false)
                    // The disclaimer holder gets both the action and the flag, so it can decide
                    // whether the link is active.
                    HintViewHolder(view, openDisclaimerAction, disclaimersEnabled)
                },
                { it is WelveLioDisclaimerItem }
            )
        )
        addDelegate(
            FunctionalAdapterDelegate(
                { group: ViewGroup ->
                    val view = ViewInflater.inflate(group, R.layout.invest_idea_category_title, group, false)
                    SectionTitleViewHolder(view)
                },
                { it is WelveLioSectionTitle }
            )
        )
        // Called last, so the items are loaded only once all three delegates exist.
        setItems(items)
    }


}
