/*
 * On a click in a list item, saves the layout state of the binding's second list and passes it to
 * the cell's onStateSaved callback, if one is set.
 */
package help.story;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding3.DualRecyclerHolder;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import inv.feature.help.impl.presentation.cell.StorySectionCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StorySectionClickListener implements ItemClickListener {
    public final StorySectionCell cell;
    public final DualRecyclerHolder binding;

    public StorySectionClickListener(StorySectionCell cell, DualRecyclerHolder binding) {
        this.cell = cell;
        this.binding = binding;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object metadata) {
        this.saveScrollState(item, view);
    }

    public final void saveScrollState(BindableItem<?> item, View view) {
        Function1<Parcelable, Unit> onStateSaved = this.cell.onStateSaved;
        // With no callback set, nothing happens and the layout manager is not read.
        if (onStateSaved != null) {
            RecyclerView.LayoutManager layoutManager = this.binding.secondList.getLayoutManager();
            // If the second list has no layout manager, the callback still runs but receives null
            // instead of a saved state.
            onStateSaved.invoke(layoutManager != null ? layoutManager.onSaveInstanceState() : null);
        }
    }
}
