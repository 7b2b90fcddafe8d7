/*
 * View holder for a row that scrolls with its own LinearLayoutManager. It saves that manager's
 * state into a map keyed by adapter position. The map comes from outside, so several holders can
 * write into one map owned by the caller.
 */
package app.recycler;

import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ScrollStateRecyclerHolder<T> extends BaseViewHolder<T> {

    public final LinearLayoutManager layoutManager;
    public final Map<Integer, Parcelable> savedStates;

    public ScrollStateRecyclerHolder(@NonNull LinearLayout itemView,
                                     LinearLayoutManager layoutManager,
                                     LinkedHashMap<Integer, Parcelable> linkedHashMap) {
        super(itemView);
        this.layoutManager = layoutManager;
        this.savedStates = linkedHashMap;
    }

    // Stores the layout manager state under the holder's position while a child is shown.
    @Override
    public final void saveScrollState() {
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View child = layoutManager.findViewByPosition(firstVisiblePosition);
        // Nothing is saved when no item is fully visible (-1) or its view is not laid out, so any
        // earlier state for this position stays in the map.
        if (firstVisiblePosition != -1 && child != null) {
            Parcelable state = layoutManager.onSaveInstanceState();
            // A later save for the same position replaces the earlier entry.
            savedStates.put(getBindingAdapterPosition(), state);
        }
    }

}
