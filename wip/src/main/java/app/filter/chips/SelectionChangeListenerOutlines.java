package app.filter.chips;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

import ui.chooser.CheckableViewHolder;
import ui.chooser.SingleChoiceListener;

import app.select.holders.MultiSelectItemFactory;

/**
 * Moved unchanged out of SelectionChangeListener (app/filter/chips/SelectionChangeListener.java):
 * case 1 (ui/chooser/CheckableFieldAdapter) and the default case (app/select/holders/MultiSelectItemFactory,
 * type 2), whose constructing call sites are still waiting outside the build. They go back into
 * that switch when their callers join the build.
 */
public final class SelectionChangeListenerOutlines {

    public static void onCheckedChanged(int i, Object target, Object value, boolean checked) {
        SelectItem.Selectable.MultiSelectTextField field;
        MultiSelectItemFactory.MultiSelectViewHolder holder2;
        SingleChoiceListener choiceListener;
        SingleChoiceItem singleChoiceItem;
        int i2;

        switch (i) {
            // case 1
            case 1:
                choiceListener = (SingleChoiceListener) target;
                singleChoiceItem = (SingleChoiceItem) value;
                i2 = CheckableViewHolder.CREATOR.DEFAULT_VIEW_TYPE;

                // The item is reported whatever the checked state.
                choiceListener.onItemSelected(singleChoiceItem);
                return;
            // default case (type 2)
            default:
                // The target is not read in this case.
                holder2 = (MultiSelectItemFactory.MultiSelectViewHolder) value;
                field = holder2.selectedField;
                if(field == null) {
                    field = null;
                }
                // The flag is set before the listener hears of the field, so it sees the new
                // state.
                field.selected = checked;
                field = holder2.selectedField;
                if(field == null) {
                    field = null;
                }
                holder2.listener.onFieldChanged(field);
                return;
        }
    }
}
