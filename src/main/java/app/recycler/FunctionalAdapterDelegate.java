/*
 * Turns two functions into an AdapterDelegate. One builds a view holder from the parent view
 * group, and the other decides whether an item belongs to this delegate. Binding forwards the item
 * and payloads to the holder's bindWithPayloads, which casts the item to the holder's own type.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FunctionalAdapterDelegate<
        I extends T,
        T,
        VH extends BaseViewHolder<I>
> implements AdapterDelegate<T> {

    public final Function1<ViewGroup, VH> viewHolderFactory;
    public final Function1<T, Boolean> itemPredicate;

    @SuppressWarnings("unchecked")
    public FunctionalAdapterDelegate(
            Function1<? super ViewGroup, ? extends VH> viewHolderFactory,
            Function1<? super T, Boolean> itemPredicate
    ) {
        // The casts narrow the wildcard function types to exact ones. They are unchecked and cost
        // nothing at run time.
        this.viewHolderFactory = (Function1<ViewGroup, VH>) (Function1) viewHolderFactory;
        this.itemPredicate = (Function1<T, Boolean>) itemPredicate;
    }

    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        // A RecyclerView is a ViewGroup, so the parent goes straight to the factory.
        return viewHolderFactory.invoke(parent);
    }

    @Override
    public final boolean isForItem(T item) {
        return itemPredicate.invoke(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindViewHolder(T item, BaseViewHolder<?> viewHolder, List<?> payloads) {
        viewHolder.bindWithPayloads(payloads, item);
    }
    
}
