/*
 * Base RecyclerView view holder that keeps its root view and context and offers empty hooks for
 * binding, attach, detach and saving scroll state. bindWithPayloads ignores the payloads and casts
 * the item to the holder's item type before calling bindItem. getItem resolves the current item
 * through the itemMapper function, which has to be set before getItem is called on a bound holder.
 */
package app.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.design.holders.SpaceViewHolder;
import kotlin.jvm.functions.Function1;

public abstract class BaseViewHolder<I> extends RecyclerView.ViewHolder {
    public final View itemRoot;
    public final Context context;
    public Function1<? super Integer, ?> itemMapper;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemRoot = itemView;
    }

    @SuppressWarnings("unchecked")
    public void bindWithPayloads(@NonNull List<?> payloads, @NonNull Object item) {
        // The cast is unchecked, so an item of the wrong type surfaces only when bindItem or later
        // code uses it.
        bindItem((I) item);
    }

    public void saveScrollState() {

    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void bindItem(I data) {

    }

    public View getRootView() {
        return itemRoot;
    }

    public boolean isSelectable() {
        // Every holder counts as selectable except SpaceViewHolder instances.
        return !((Object) this instanceof SpaceViewHolder);
    }

    // Looks the item up by the holder's position; null when the holder has no position.
    @SuppressWarnings("unchecked")
    @Nullable
    public final I getItem() {
        Number number = getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which is reported when the holder has no adapter
        // position.
        if (number.intValue() == -1) {
            number = null;
        }
        Object result = null;

        if (number != null) {
            Function1<? super Integer, ?> itemMapper = this.itemMapper;

            if (itemMapper == null) {
                itemMapper = null;
            }

            result = itemMapper.invoke(number.intValue());
        }

        return result != null ? (I) result : null;
    }

}
