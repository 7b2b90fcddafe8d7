/*
 * Adapts IxreTraStorage to FeedSourcesStore by pairing each accessor with a storage slot.
 * setSources writes the unsaved selected sources, which getHiddenSources returns as stored.
 * setHiddenSources writes the selected sources, which getSources returns with null turned into an
 * empty list. getAllSources lists every value from FeedSource.values() in that order.
 */
package pelrilin;

import inv.feature.feed.core.api.domain.model.FeedSource;

import app.feature.feed.FeedSourcesStore;
import app.ixretra.IxreTraStorage;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class FeedSourceStorageAdapter implements FeedSourcesStore {
    public final IxreTraStorage storage;

    public FeedSourceStorageAdapter(IxreTraStorage ixreTraStorage) {
        this.storage = ixreTraStorage;
    }

    @Override
    public final void setSources(List<? extends FeedSource> value) {
        this.storage.setUnsavedSelectedSources(value);
    }

    @Override
    public final List<FeedSource> getSources() {
        List<FeedSource> selectedSources = this.storage.getSelectedSources2();
        // A null from storage becomes an empty list, so callers need no null check here.
        return selectedSources == null ? CollectionsKt.emptyList() : selectedSources;
    }

    @Override
    public final void setHiddenSources(List<? extends FeedSource> value) {
        this.storage.setSelectedSources(value);
    }

    @Override
    public final List<FeedSource> getHiddenSources() {
        return this.storage.getUnsavedSelectedSources2();
    }

    @Override
    public final List<FeedSource> getAllSources() {
        return ArraysKt.toList(FeedSource.values());
    }
}
