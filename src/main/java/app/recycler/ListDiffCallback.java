/*
 * Adapts a DiffUtil.ItemCallback to the list-based DiffUtil.Callback by comparing old and new list
 * positions. The constructor copies the old list with toList, so later changes to the caller's
 * ArrayList do not alter the old side while DiffUtil runs; the new list is kept as given. Each
 * comparison looks up both items and hands them to the item callback.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListDiffCallback<T> extends DiffUtil.Callback {

    public final List<T> oldItems;

    public final List<T> newItems;

    public final DiffUtil.ItemCallback<T> itemCallback;

    public ListDiffCallback(
            @NonNull ArrayList<T> oldItems,
            @NonNull List<T> newItems,
            @NonNull DiffUtil.ItemCallback<T> itemCallback
    ) {
        this.newItems = newItems;
        this.itemCallback = itemCallback;
        // Only the old list is snapshotted, and the new list stays the caller's own object.
        this.oldItems = CollectionsKt.toList(oldItems);
    }

    // Size of the copied old list.
    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    // Size of the new list.
    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);
        return itemCallback.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);
        return itemCallback.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Out-of-range positions yield no payload instead of an exception. With 3 old items, old
        // position 3 returns null.
        if (oldItemPosition >= oldItems.size() || newItemPosition >= newItems.size()) {
            return null;
        }
        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);
        Object payload = itemCallback.getChangePayload(oldItem, newItem);
        return payload;
    }
}
