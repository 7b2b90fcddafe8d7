/*
 * Lets a list adapter hand view-holder creation and binding for one kind of item to a delegate,
 * chosen by isForItem.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate<T> {

    BaseViewHolder createViewHolder(RecyclerView parent);

    boolean isForItem(T item);

    void bindViewHolder(T item, BaseViewHolder<?> viewHolder, List<?> payloads);

}
