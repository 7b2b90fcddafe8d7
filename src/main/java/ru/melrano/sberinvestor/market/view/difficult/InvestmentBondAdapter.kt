/*
 * Builds a recycler adapter whose rows are either instrument cards or shimmer placeholders, chosen
 * per item by its runtime type. Cards are inflated from the bond item layout and receive the
 * adapter's click callback, which gets the clicked WelveLioItemViewState. Placeholders come from
 * the nested holder's factory, which inflates the shimmer layout and builds its binding by hand.
 */
package ru.melrano.sberinvestor.market.view.difficult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import instrument.card.InstrumentCardHolder
import bindings.InvestmentBondShimmerBinding
import inv.coreui.adapter.BaseAdapter
import androidx.viewbinding.ViewBindings
import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioItemViewState
import ru.melrano.investor.R
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import unnamed.FunctionLibrary
import app.ui.listeners2.DefaultListeners

class InvestmentBondAdapter(
    val onItemClick: (WelveLioItemViewState) -> Unit
) : BaseAdapter<AdapterItem>() {
    /**
     * Delegates are picked by item type: WelveLioItemViewState gets a clickable card,
     * DefaultListeners gets a shimmer placeholder.
     */
    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val view = FunctionLibrary.inflate(parent, R.layout.investment_bonds_sberbank_item, parent, false)
                    // Every card shares the single onItemClick passed to the adapter.
                    InstrumentCardHolder(view, onItemClick)
                },
                { item: AdapterItem -> item is WelveLioItemViewState }
            )
        )
        addDelegate(
            FunctionalAdapterDelegate(
                InvestmentBondShimmerViewHolder.Companion::create,
                { item: AdapterItem -> item is DefaultListeners }
            )
        )
    }

    class InvestmentBondShimmerViewHolder(
        binding: InvestmentBondShimmerBinding
    ) : BaseViewHolder<DefaultListeners>(binding.root) {

        companion object {
            /**
             * Passed to the delegate as a function reference, so its signature must stay
             * (ViewGroup) -> holder.
             */
            fun create(parent: ViewGroup): InvestmentBondShimmerViewHolder {
                val itemView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.fmt_shimmer_item,
                    parent,
                    false
                )
                // Works like generated view binding: a layout without first_card fails here with a
                // NullPointerException that names the missing id.
                val firstCard = ViewBindings.findChildViewById<CardView>(itemView, R.id.first_card)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.first_card)
                    )
                // The layout root must be a ShimmerFrameLayout, otherwise this cast throws
                // ClassCastException.
                val binding = InvestmentBondShimmerBinding(itemView as ShimmerFrameLayout, firstCard, 4)
                // Builds new ConstraintLayout params from the inflated ones, keeping their width
                // and height, and sets the start margin to 0.
                firstCard.layoutParams = ConstraintLayout.LayoutParams(firstCard.layoutParams).apply {
                    marginStart = 0
                }
                return InvestmentBondShimmerViewHolder(binding)
            }
        }
    }
}
