/*
 * Callback that receives the chosen SingleChoiceItem; both chooser adapters pass it to their click
 * handlers.
 */
package ui.chooser;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;

public interface SingleChoiceListener {
    void onItemSelected(SingleChoiceItem singleChoiceItem);
}
