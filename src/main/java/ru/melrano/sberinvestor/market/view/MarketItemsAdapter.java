package ru.melrano.sberinvestor.market.view;

import chat.list.ObjectDiffCallback;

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

    /**
     * mask marks arguments to replace with defaults. Bit value 2 drops function0 and leaves
     * onAction null; bit value 8 forces isCompact to false. Other bits leave their argument as
     * passed.
     */
    public MarketItemsAdapter(Function1 function1, Function0 function0, boolean z, int mask) {
        // Starts with no list of its own (null) and an ObjectDiffCallback.
        super(null, null, new ObjectDiffCallback(), 3);

        // When bit 2 is set, the passed action is discarded even if it is non-null.
        Function0 function02 = (mask & 2) != 0 ? null : function0;

        boolean z2 = (mask & 8) != 0 ? false : z;
        this.onItemClick = function1;
        this.onAction = function02;
        this.isCompact = z2;

        // Five delegates are registered in this order. Only $1 and $2 capture this adapter; the
        // others are shared INSTANCE objects.
        MarketItemsAdapter$1 marketItemsAdapter$1 = new MarketItemsAdapter$1(this);

        MarketItemsAdapter$special$$inlined$register$default$1 marketItemsAdapter$special$$inlined$register$default$1 = MarketItemsAdapter$special$$inlined$register$default$1.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$2 marketItemsAdapter$special$$inlined$register$default$2 = new MarketItemsAdapter$special$$inlined$register$default$2(marketItemsAdapter$1);

        addDelegate(new FunctionalAdapterDelegate(marketItemsAdapter$special$$inlined$register$default$2, marketItemsAdapter$special$$inlined$register$default$1));

        MarketItemsAdapter$2 marketItemsAdapter$2 = new MarketItemsAdapter$2(this);

        MarketItemsAdapter$special$$inlined$register$default$3 marketItemsAdapter$special$$inlined$register$default$3 = MarketItemsAdapter$special$$inlined$register$default$3.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$4 marketItemsAdapter$special$$inlined$register$default$4 = new MarketItemsAdapter$special$$inlined$register$default$4(marketItemsAdapter$2);

        addDelegate(new FunctionalAdapterDelegate(marketItemsAdapter$special$$inlined$register$default$4, marketItemsAdapter$special$$inlined$register$default$3));

        MarketItemsAdapter$3 marketItemsAdapter$3 = MarketItemsAdapter$3.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$5 marketItemsAdapter$special$$inlined$register$default$5 = MarketItemsAdapter$special$$inlined$register$default$5.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$6 marketItemsAdapter$special$$inlined$register$default$6 = new MarketItemsAdapter$special$$inlined$register$default$6(marketItemsAdapter$3);

        addDelegate(new FunctionalAdapterDelegate(marketItemsAdapter$special$$inlined$register$default$6, marketItemsAdapter$special$$inlined$register$default$5));


        MarketItemsAdapter$4 marketItemsAdapter$4 = MarketItemsAdapter$4.INSTANCE;
        MarketItemsAdapter$5 marketItemsAdapter$5 = MarketItemsAdapter$5.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$1 marketItemsAdapter$special$$inlined$register$1 = new MarketItemsAdapter$special$$inlined$register$1(marketItemsAdapter$4);

        // This delegate takes MarketItemsAdapter$5 directly instead of a register$default object.
        addDelegate(new FunctionalAdapterDelegate(marketItemsAdapter$special$$inlined$register$1, marketItemsAdapter$5));


        MarketItemsAdapter$6 marketItemsAdapter$6 = MarketItemsAdapter$6.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$7 marketItemsAdapter$special$$inlined$register$default$7 = MarketItemsAdapter$special$$inlined$register$default$7.INSTANCE;

        MarketItemsAdapter$special$$inlined$register$default$8 marketItemsAdapter$special$$inlined$register$default$8 = new MarketItemsAdapter$special$$inlined$register$default$8(marketItemsAdapter$6);

        addDelegate(new FunctionalAdapterDelegate(marketItemsAdapter$special$$inlined$register$default$8, marketItemsAdapter$special$$inlined$register$default$7));
    }
}
