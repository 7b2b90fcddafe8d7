/*
 * Shows a mixed list of market rows through five delegates, each pairing a view-holder factory
 * with a matcher: instrument cells, help cards, search-empty rows, server-error items and shimmer
 * rows. The adapter diffs lists with ObjectDiffCallback and starts empty. The click callback, the
 * optional action callback and the compact flag are kept in public fields, where the adapter-bound
 * factories can reach them.
 */
package ru.melrano.sberinvestor.market.view;

import android.view.View;

import app.velnotro.ui.EmptyViewHolder;

import chat.list.ObjectDiffCallback;

import java.util.Collections;

import instrument.view.InstrumentViewState;

import inv.coreui.adapter.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.recycler.FunctionalAdapterDelegate;

public final class MarketItemsAdapter extends BaseAdapter<Object> {

    public final boolean isCompact;

    public final Function0<Unit> onAction;

    public final Function1<InstrumentViewState, Unit> onItemClick;

    public MarketItemsAdapter(Function1 function1, Function0 function0, boolean z) {
        // Passes mask 0, so the given action and compact flag are both kept.
        this(function1, function0, z, 0);
    }

    public MarketItemsAdapter(Function1 function1, Function0 function0, boolean z, int mask) {
        super(new ObjectDiffCallback(), Collections.emptyList());

        // Bit 2 of mask drops the action to null and bit 8 forces isCompact to false; no other bit
        // is read here. Example: mask 10 has both bits set, so onAction is null and isCompact is
        // false whatever was passed in.
        Function0 function02 = (mask & 2) != 0 ? null : function0;

        boolean z2 = (mask & 8) != 0 ? false : z;
        this.onItemClick = function1;
        this.onAction = function02;
        this.isCompact = z2;

        // Five delegates are registered in this order. Only the first two factories capture this
        // adapter; the others are shared INSTANCE objects.
        CellViewHolderFactory cellViewHolderFactory = new CellViewHolderFactory(this);

        InstrumentViewStateMatcher instrumentViewStateMatcher = InstrumentViewStateMatcher.INSTANCE;

        ProductCellFactory productCellFactory = new ProductCellFactory(cellViewHolderFactory);

        addDelegate(new FunctionalAdapterDelegate(productCellFactory, instrumentViewStateMatcher));

        HelpViewHolderFactory helpViewHolderFactory = new HelpViewHolderFactory(this);

        HelpViewStateMatcher helpViewStateMatcher = HelpViewStateMatcher.INSTANCE;

        HelpViewFactory helpViewFactory = new HelpViewFactory(helpViewHolderFactory);

        addDelegate(new FunctionalAdapterDelegate(helpViewFactory, helpViewStateMatcher));

        ItemViewHolderFactory itemViewHolderFactory = ItemViewHolderFactory.INSTANCE;

        EmptyViewStateMatcher emptyViewStateMatcher = EmptyViewStateMatcher.INSTANCE;

        MarketSearchEmptyFactory marketSearchEmptyFactory = new MarketSearchEmptyFactory(itemViewHolderFactory);

        addDelegate(new FunctionalAdapterDelegate(marketSearchEmptyFactory, emptyViewStateMatcher));


        ChatItemViewHolderFactory chatItemViewHolderFactory = ChatItemViewHolderFactory.INSTANCE;
        DefaultProviderMatcher defaultProviderMatcher = DefaultProviderMatcher.INSTANCE;

        ServerErrorItemFactory serverErrorItemFactory = new ServerErrorItemFactory(chatItemViewHolderFactory);

        // This delegate's matcher is given directly, not through a register default.
        addDelegate(new FunctionalAdapterDelegate(serverErrorItemFactory, defaultProviderMatcher));


        // Unlike the other delegates, the shimmer rows build plain EmptyViewHolder instances from
        // a constructor reference.
        Function1<View, EmptyViewHolder> emptyViewHolderFactory = EmptyViewHolder::new;

        DefaultItemMarkerMatcher defaultItemMarkerMatcher = DefaultItemMarkerMatcher.INSTANCE;

        ShimmerItemFactory shimmerItemFactory = new ShimmerItemFactory((Function1) emptyViewHolderFactory);

        addDelegate(new FunctionalAdapterDelegate(shimmerItemFactory, defaultItemMarkerMatcher));
    }
}
