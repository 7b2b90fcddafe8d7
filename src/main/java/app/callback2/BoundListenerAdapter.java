package app.callback2;

import app.efs.suggest.SuggestConfigImpl;
import app.util.callback.ValueConsumer;
import app.workflow.reference.ReferenceItemMapper;
import solrinix.SuggestChipItem;

/**
 * The suggest select listener: owner is the SuggestConfigImpl, value the select consumer. Its other
 * roles wait, unchanged, in wip/src/main/java/app/callback2/BoundListenerAdapterOutlines.java for
 * the screens that construct them.
 */
public final class BoundListenerAdapter implements ValueConsumer {
    public final Object owner;
    public final Object value;

    public BoundListenerAdapter(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object suggestion) {
        SuggestConfigImpl config = (SuggestConfigImpl) this.owner;
        ValueConsumer onSelectClicked = (ValueConsumer) this.value;
        SuggestChipItem suggestionItem = (SuggestChipItem) suggestion;
        config.hasSelection = true;
        String value = suggestionItem.getValue();
        config.onSelect.invoke(value);
        onSelectClicked.accept(ReferenceItemMapper.toReferenceResult(suggestionItem));
    }
}
