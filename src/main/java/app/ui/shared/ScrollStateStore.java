/*
 * Saves and restores LinearLayoutManager scroll state per RecyclerView, keyed by the view's id in
 * a map kept for this store's lifetime; saveState must run before restoreState for a list to get
 * its own position back.
 */
package app.ui.shared;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

public final class ScrollStateStore {
    public final LinkedHashMap<Integer, Parcelable> states = new LinkedHashMap();

    public final void saveState(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        linearLayoutManager = (LinearLayoutManager) layoutManager;
        // A later save for the same id overwrites the earlier one, and a non-linear layout manager
        // stores null; views without an id all share the NO_ID key.
        this.states.put(Integer.valueOf(recyclerView.getId()), linearLayoutManager != null ? linearLayoutManager.onSaveInstanceState() : null);
    }

    @SuppressLint({"RestrictedApi"})
    public final void restoreState(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager is left untouched.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            Parcelable parcelable = (Parcelable) this.states.get(Integer.valueOf(recyclerView.getId()));
            // With nothing saved for this id, a freshly built SavedState is restored instead of
            // skipping the call.
            if (parcelable == null) {
                parcelable = new LinearLayoutManager.SavedState();
            }
            linearLayoutManager.onRestoreInstanceState(parcelable);
        }
    }
}
