/*
 * Reacts to a checkable field's check change with one of three behaviours, chosen by the type
 * code. The target holds the adapter or listener, and value holds the view holder or item. Each
 * branch casts these objects to the types its case expects, so a mismatched construction fails
 * with ClassCastException only when an event arrives.
 */
package app.filter.chips;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ui.chooser.CheckableFieldAdapter;
import ui.chooser.SingleChoiceListener;

import ru.pellalor.nova.components.editable.DesignCheckableField;

import inv.feature.filtering.presentation.view.FilterRadioAdapter;



import selection.SelectionItem;
import app.select.holders.MultiSelectItemFactory;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

/**
 * Type 0 handles a filter radio item, type 1 a single choice item (CheckableFieldAdapter's row) and
 * any other type a multi-select field.
 */
public final class SelectionChangeListener implements DesignCheckableField.CheckChangeListener {

    public final int type;
    public final Object target;
    public final Object value;

    /**
     * Parameter order is type, target, value. Unlike ChipCloseListener, the type comes first here.
     */
    public SelectionChangeListener(int type, Object adapter, Object viewHolder) {
        this.type = type;
        this.target = adapter;
        this.value = viewHolder;
    }

    @Override
    public final void onCheckedChanged(int position, boolean checked) {

        int i = this.type;
        Object value = this.value;
        Object target = this.target;

        FilterRadioAdapter adapter;
        FilterRadioAdapter.FilterRadioViewHolder holder;
        SelectItem.Selectable.MultiSelectTextField field;
        MultiSelectItemFactory.MultiSelectViewHolder holder2;
        SingleChoiceListener choiceListener;
        SingleChoiceItem singleChoiceItem;
        int i2;

        switch (i) {
            case 0:
                adapter = (FilterRadioAdapter) target;
                holder = (FilterRadioAdapter.FilterRadioViewHolder) value;

                // Unchecking does nothing. Only a check reports the row's SelectionItem value to
                // onItemChecked.
                if (checked) {
                    // The item is found by the holder's current adapter position, read at event time.
                    adapter.onItemChecked.invoke(((SelectionItem) adapter.items.get(holder.getBindingAdapterPosition())).value);
                    return;
                }
                return;
            // case 1
            case 1:
                choiceListener = (SingleChoiceListener) target;
                singleChoiceItem = (SingleChoiceItem) value;
                i2 = CheckableFieldAdapter.CheckableViewHolder.DEFAULT_VIEW_TYPE;

                // The checked flag is not read, so both checking and unchecking report the item as
                // selected.
                choiceListener.onItemSelected(singleChoiceItem);
                return;
            default:
                // The target is not used here. Everything comes from the holder, whose
                // selectedField must already be set because setSelected is called on it directly.
                holder2 = (MultiSelectItemFactory.MultiSelectViewHolder) value;
                field = holder2.selectedField;
                if(field == null) {
                    field = null;
                }
                field.setSelected(checked);
                // selectedField is read again after the update, so the listener receives whatever
                // the holder holds at that moment, carrying the new selection state.
                field = holder2.selectedField;
                if(field == null) {
                    field = null;
                }
                holder2.listener.accept(field);
                return;
        }
    }
}
