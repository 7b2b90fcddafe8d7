package app.analytics5;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.efs.suggest.SuggestConfigImpl;
import app.util.callback.ValueConsumer;
import app.workflow.reference.ReferenceItemMapper;
import solrinix.SuggestChipItem;

/**
 * Each method casts owner and state to its own types, so an instance only works through the
 * interface that matches what it was built with. The next page command (kind 3) and the suggest
 * delete listener (kind 4) are here; the other
 * roles wait, unchanged, in wip/src/main/java/app/analytics5/TrackSelectionAdapterOutlines.java.
 */
public final class TrackSelectionAdapter implements AccessibilityViewCommand, ValueConsumer {

    public final int kind;

    public final Object owner;

    public final Object state;

    public TrackSelectionAdapter(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Requires owner to be a RecyclerView and state a LinearLayoutManager. It scrolls smoothly to
     * the first completely visible position plus one and always reports the action as handled.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((RecyclerView) this.owner).smoothScrollToPosition(((LinearLayoutManager) this.state).findFirstVisibleItemPosition() + 1);
        return true;
    }

    @Override
    public final void accept(Object obj) {
        // owner is the target consumer. Each chip item is converted to a reference item before it
        // is passed on.
        ValueConsumer consumer = (ValueConsumer) this.owner;
        SuggestConfigImpl config = (SuggestConfigImpl) this.state;
        SuggestChipItem item = (SuggestChipItem) obj;
        config.mapper.getClass();
        consumer.accept(ReferenceItemMapper.toReferenceItem(item));
    }
}
