/*
 * Paging adapter that shows MelteNorViewState items as product cards and sends each card click to
 * onItemClick. ItemDiffCallback decides which rows are kept or rebound. The single delegate
 * registered in init inflates the row layout and wraps it in a CardViewHolder. Binding fills the
 * badge, titles and bottom lines from the state, and it logs a user property to the tracker.
 */
package inv.feature.velnotro.impl.presentation.ininstrument.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.analytics11.AnalyticsTracker
import bindings.CaptionViews
import app.meltenor.MelteNorViewState
import inv.coreui.adapter.InvPagingAdapter
import inv.design.components.card.DesignProductCardView
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import app.clicks2.ActionClickListener
import unnamed.FunctionLibrary

class MelteNorInInstrumentAdapter(private val onItemClick: (MelteNorViewState) -> Unit, private val tracker: AnalyticsTracker) : InvPagingAdapter<MelteNorViewState>(
    ItemDiffCallback()) {
        /**
         * Rows match by melteNorId; contents use full equality, so any changed field rebinds
         * that row.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<MelteNorViewState>() { override fun areItemsTheSame(oldItem: MelteNorViewState, newItem: MelteNorViewState) = oldItem.melteNorId == newItem.melteNorId; override fun areContentsTheSame(oldItem: MelteNorViewState, newItem: MelteNorViewState) = oldItem == newItem }
        /**
         * The view passed in must be a DesignProductCardView, or the cast in init throws
         * ClassCastException.
         */
        inner class CardViewHolder(view: View, clickHandler: (MelteNorViewState) -> Unit) : BaseViewHolder<MelteNorViewState>(view) {
            /**
             * Casts the wrapper's content back to the card type, so content that is not a
             * DesignProductCardView would throw on every bind.
             */
            private val CaptionViews.card: DesignProductCardView get() = content as DesignProductCardView
            private val captionViews: CaptionViews
            init { val card = view as DesignProductCardView
                    captionViews = CaptionViews(1, card, card)
                    // The click listener is set once per holder rather than on each bind, so a
                    // recycled holder keeps the same handler.
                    card.setOnCardClickListener(ActionClickListener(1, this, clickHandler)) }
            override fun bindItem(item: MelteNorViewState) { val melteNor = item as MelteNorViewState
                    // Runs on every bind, including rebinds after scrolling or diff changes, and
                    // passes the isin and the id as a string.
                    tracker.logUserProperty(melteNor.isin, melteNor.melteNorId.toString())
                    DesignProductCardView.bindBadge(captionViews.card, melteNor.logoUrl, melteNor.logoName)
                    captionViews.card.setTopTitleText(melteNor.title, R.attr.ds_textColorPrimary, R.style.TextAppearance_DS_Body1)
                    captionViews.card.setTopSubtitleText(melteNor.typeDescription.resolve(captionViews.card.resources).toString(), null, null)
                    // Only priceDescription may be null; each description is resolved against the
                    // card's resources into plain text.
                    val priceDescription = melteNor.priceDescription?.resolve(captionViews.card.resources)?.toString()
                    // A price that is only whitespace counts as blank under isNullOrBlank, so the
                    // date then takes the bottom title.
                    val dateDescription = melteNor.dateDescription.resolve(captionViews.card.resources).toString()
                    // Without a price the date takes the bottom title and the bottom subtitle is hidden
                    if (priceDescription.isNullOrBlank()) { captionViews.card.setBottomTitleText(dateDescription, null, null); captionViews.card.setBottomSubtitleText("", null, R.style.TextAppearance_DS_Body1); captionViews.card.setBottomSubtitleVisibility(View.INVISIBLE) } else { captionViews.card.setBottomTitleText(priceDescription, R.attr.ds_textColorPrimary, R.style.TextAppearance_DS_Body1); captionViews.card.setBottomSubtitleText(dateDescription, null, null) } } }
/**
 * Every holder gets the adapter's onItemClick, so all cards report clicks to the same callback.
 */
init { val createCardViewHolder = { view: View -> CardViewHolder(view, onItemClick) }
    // The delegate uses this check to claim items, and a null item fails it.
    val isMelteNor = { item: Any? -> item is MelteNorViewState }
    // The root of corp_action_in_instrument_item must be a DesignProductCardView, because
    // CardViewHolder casts the inflated view.
    val createViewHolder: (ViewGroup) -> BaseViewHolder<MelteNorViewState> = { parent: ViewGroup -> val view = FunctionLibrary.inflate(parent, R.layout.corp_action_in_instrument_item, parent, false); createCardViewHolder(view) }
    // The one delegate claims every MelteNorViewState, so all of them get a card holder; other
    // item types are not matched here.
    addListChangedListener(FunctionalAdapterDelegate(createViewHolder, isMelteNor)) } }
