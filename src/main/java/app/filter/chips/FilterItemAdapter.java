/*
 * Base RecyclerView adapter whose item count is the size of an untyped items list that subclasses
 * and listeners index by position.
 */
package app.filter.chips;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class FilterItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ArrayList items = new ArrayList<>();


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

}
