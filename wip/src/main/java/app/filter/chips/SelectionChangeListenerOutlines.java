package app.filter.chips;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;

import ui.chooser.CheckableViewHolder;
import ui.chooser.SingleChoiceListener;

/**
 * Moved unchanged out of SelectionChangeListener (app/filter/chips/SelectionChangeListener.java):
 * case 1 (ui/chooser/CheckableFieldAdapter), whose constructing call sites are still waiting outside
 * the build. It goes back into that switch when its callers join the build. The default case
 * (app/select/holders/MultiSelectItemFactory, type 2) is back since session 24.
 */
public final class SelectionChangeListenerOutlines {

    public static void onCheckedChanged(int i, Object target, Object value, boolean checked) {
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
        }
    }
}
