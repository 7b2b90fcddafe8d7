/*
 * Adapts a MelteNorCache to the SelectionStore interface: reading and writing the selection go
 * straight to the cache's confirmation summary, and the class keeps no state beyond the cache
 * reference.
 */
package app.delegate;

import app.meltenor.cache.MelteNorCache;
import app.confirmation.ConfirmationSummary;

import selection.SelectionStore;

public final class StateDelegate implements SelectionStore {

    public final MelteNorCache source;

    public StateDelegate(MelteNorCache melteNorCache) {
        this.source = melteNorCache;
    }

    @Override
    public final ConfirmationSummary getSelection() {
        return source.getConfirmationSummary();
    }

    @Override
    public final void setSelection(ConfirmationSummary summary) {
        source.setConfirmationSummary(summary);
    }
}
