/*
 * Adapts IxreTraStorage to PortfolioFeedStore. Pinned sectors are written to and read from the
 * unsaved selected sectors slot, and hidden sectors from the selected sectors slot. getAll returns
 * the fixed DefaultIndustries list. Only getHidden replaces a null from storage with an empty
 * list; getPinned passes the stored value through unchanged.
 */
package pelrilin;

import app.feature.feed.PortfolioFeedStore;
import app.ixretra.IxreTraStorage;
import feed.models.FeedSector;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IndustryStorageAdapter implements PortfolioFeedStore {
    public final IxreTraStorage storage;

    public IndustryStorageAdapter(IxreTraStorage storage2) {
        this.storage = storage2;
    }

    @Override
    public final void setPinned(List<FeedSector> value) {
        this.storage.setUnsavedSelectedSectors(value);
    }

    @Override
    public final List<FeedSector> getPinned() {
        return this.storage.getUnsavedSelectedSectors2();
    }

    @Override
    public final void setHidden(List<FeedSector> value) {
        this.storage.setSelectedSectors(value);
    }

    @Override
    public final List<FeedSector> getHidden() {
        List<FeedSector> selectedSectors = this.storage.getSelectedSectors2();
        return selectedSectors == null ? CollectionsKt.emptyList() : selectedSectors;
    }

    @Override
    public final List<FeedSector> getAll() {
        return DefaultIndustries.INDUSTRIES;
    }
}
