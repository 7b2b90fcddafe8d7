/*
 * Forwards a checkbox toggle on a filter row to the adapter's onCheckChanged callback, passing the
 * bound SelectionItem's value and the new checked state.
 */
package app.filter.chips;

import ru.pellalor.nova.components.editable.DesignCheckableField;

import inv.feature.filtering.presentation.view.FilterCheckboxAdapter;

import selection.SelectionItem;

public final class CheckableFilterListener implements DesignCheckableField.CheckChangeListener {

    public final FilterCheckboxAdapter filter;
    public final FilterCheckboxAdapter.FilterCheckboxViewHolder item;

    public CheckableFilterListener(
            FilterCheckboxAdapter adapter,
            FilterCheckboxAdapter.FilterCheckboxViewHolder item) {
        this.filter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(int position, boolean checked) {
        // The position argument is unused. The row is found from the holder's binding adapter
        // position at event time, so the lookup follows rows that have moved.
        filter.onCheckChanged.invoke(((SelectionItem) filter.items.get(item.getBindingAdapterPosition())).value, checked);
    }
}
