/*
 * Forwards chip events to optional consumers: selecting a chip calls onClick, and tapping its
 * close control calls onLongClick.
 */
package app.workflow.reference;

import app.util.callback.ValueConsumer;

import solrinix.SuggestChipItem;
import solrinix.SuggestChipListener;

public final class ItemActionDispatcher implements SuggestChipListener {

    /**
     * These are public mutable fields that can be assigned at any time. While a field is null, its
     * matching event is ignored.
     */
    public ValueConsumer<SuggestChipItem> onClick;
    public ValueConsumer<SuggestChipItem> onLongClick;

    @Override
    public void onChipSelected(SuggestChipItem referenceItem) {
        if (onClick != null) {
            onClick.accept(referenceItem);
        }
    }

    @Override
    public void onChipCloseClicked(SuggestChipItem referenceItem) {
        if (onLongClick != null) {
            onLongClick.accept(referenceItem);
        }
    }
}
