/*
 * Lists ActiveAccountViewState items through one registered delegate whose view holders wrap a
 * PortfolioItemHolder. The constructor hands BaseAdapter no diff callback and an empty list, then
 * loads the given items with setItems. Each AccountViewHolder forwards binding to its wrapped
 * holder. After each bind it rescans the adapter's whole items list to decide whether the market
 * container in its layout leaves GONE.
 */
package ru.melrano.sberinvestor.market.presentation.trade;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import accountstate.ActiveAccountViewState;
import accountstate.PortfolioItemHolder;

import app.binding.views.MarketItemBinding;
import app.recycler.BaseViewHolder;
import app.recycler.FunctionalAdapterDelegate;
import app.design.holders.SpaceViewHolder;

import inv.coreui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MarketAccountAdapter extends BaseAdapter<ActiveAccountViewState> {

    public final class AccountViewHolder extends BaseViewHolder {

        public final MarketItemBinding binding;

        public final PortfolioItemHolder holder;

        /**
         * Reuses the wrapped holder's itemView as this holder's view, and binds MarketItemBinding
         * on that same view so both work on one layout.
         */
        public AccountViewHolder(PortfolioItemHolder portfolioItemHolder) {
            super(portfolioItemHolder.itemView);
            this.holder = portfolioItemHolder;
            this.binding = MarketItemBinding.bind(portfolioItemHolder.itemView);
        }

        @Override // app.recycler.BaseViewHolder
        public final void bindItem(Object obj) {
            ActiveAccountViewState activeAccountViewState = (ActiveAccountViewState) obj;
            PortfolioItemHolder portfolioItemHolder = this.holder;
            portfolioItemHolder.bindItem(activeAccountViewState);
            hideIfDuplicates();
        }

        @Override // app.recycler.BaseViewHolder
        public final void bindWithPayloads(List list, Object obj) {
            ActiveAccountViewState activeAccountViewState = (ActiveAccountViewState) obj;
            ((BaseViewHolder) this.holder).bindItem((Object) activeAccountViewState);
            hideIfDuplicates();
        }

        @Override // app.recycler.BaseViewHolder
        public final View getRootView() {
            return this.holder.itemRoot;
        }

        @Override // app.recycler.BaseViewHolder
        public final boolean isSelectable() {
            PortfolioItemHolder portfolioItemHolder = this.holder;
            portfolioItemHolder.getClass();
            return !((Object) portfolioItemHolder instanceof SpaceViewHolder);
        }

        @Override // app.recycler.BaseViewHolder
        public final void onDetach() {
            this.holder.getClass();
        }

        @Override // app.recycler.BaseViewHolder
        public final void onAttach() {
            this.holder.getClass();
        }

        // Shows the market container once the items hold more than one distinct value
        public final void hideIfDuplicates() {
            View marketContainer = (ConstraintLayout) this.binding.container;
            // Acts only while the container is GONE, so once it is made INVISIBLE it is never
            // changed back here. Example: items with isAccountsVisible true, true give one
            // distinct value and the container stays GONE; true, false give two and it becomes
            // INVISIBLE, keeping its space without being drawn.
            if (marketContainer.getVisibility() == View.GONE) {
                ArrayList arrayList = MarketAccountAdapter.this.items;
                HashSet hashSet = new HashSet();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    // HashSet.add returns false for a value already seen, so arrayList2 keeps only
                    // the first item for each distinct isAccountsVisible value.
                    if (hashSet.add(((ActiveAccountViewState) obj).isAccountsVisible())) {
                        arrayList2.add(obj);
                    }
                }
                if (arrayList2.size() > 1) {
                    marketContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public MarketAccountAdapter(ArrayList arrayList) {
        super(null, java.util.Collections.emptyList());
        setItems(arrayList);

        AccountHolderCreator marketAccountAdapter$1 = new AccountHolderCreator(this);

        AccountItemMatcher marketAccountAdapter$special$$inlined$register$default$1 = AccountItemMatcher.INSTANCE;

        AccountHolderInflater marketAccountAdapter$special$$inlined$register$default$2 = new AccountHolderInflater(marketAccountAdapter$1);

        // The only delegate pairs an inflater wrapping the adapter-bound creator with the shared
        // AccountItemMatcher instance.
        addDelegate(new FunctionalAdapterDelegate(marketAccountAdapter$special$$inlined$register$default$2, marketAccountAdapter$special$$inlined$register$default$1));
    }
}
