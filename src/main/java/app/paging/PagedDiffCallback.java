/*
 * Adapts two paged snapshots to DiffUtil. List sizes come from values given at construction, and
 * each item comparison fetches both items by position and delegates to the ItemCallback. Identical
 * references short-circuit every comparison, so the ItemCallback only ever sees two distinct
 * objects.
 */
package app.paging;

public final class PagedDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    public final PagedSnapshot oldList;
    public final PagedSnapshot newList;
    public final androidx.recyclerview.widget.DiffUtil.ItemCallback callback;
    /**
     * Sizes are taken as given rather than read from the snapshots, so they must stay within the
     * positions each snapshot's getItem can serve; DiffUtil asks for positions 0 to size minus
     * one.
     */
    public final int oldSize;
    public final int newSize;

    public PagedDiffCallback(PagedSnapshot<Object> oldList, PagedSnapshot newList,
            androidx.recyclerview.widget.DiffUtil.ItemCallback callback, int oldSize, int newSize
    ) {
        this.oldList = oldList;
        this.newList = newList;
        this.callback = callback;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.getItem(oldItemPosition);
        Object newItem = newList.getItem(newItemPosition);
        // For the same object the contents count as equal without calling the ItemCallback, which
        // also keeps two nulls from reaching it.
        return oldItem == newItem ? true : callback.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.getItem(oldItemPosition);
        Object newItem = newList.getItem(newItemPosition);
        return oldItem == newItem ? true : callback.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.getItem(oldItemPosition);
        Object newItem = newList.getItem(newItemPosition);
        // For the same object the payload is Boolean.TRUE rather than a callback result.
        return oldItem == newItem ? Boolean.TRUE : callback.getChangePayload(oldItem, newItem);
    }

    @Override
    public int getNewListSize() {
        return newSize;
    }

    @Override
    public int getOldListSize() {
        return oldSize;
    }

}
