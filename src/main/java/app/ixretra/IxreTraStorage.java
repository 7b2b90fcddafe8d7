/*
 * Contract for reading and writing four feed filter lists: the applied and the unsaved selections,
 * each for sectors and for sources, with one setter and one getter per list.
 */
package app.ixretra;

import feed.models.FeedSector;

import inv.feature.feed.core.api.domain.model.FeedSource;

import java.util.List;

public interface IxreTraStorage {
    void setSelectedSectors(List<FeedSector> sectors);
    List<FeedSector> getSelectedSectors2();
    void setSelectedSources(List<? extends FeedSource> selectedSources);
    List<FeedSource> getSelectedSources2();
    void setUnsavedSelectedSources(List<? extends FeedSource> unsavedSelectedSources);
    List<FeedSource> getUnsavedSelectedSources2();
    void setUnsavedSelectedSectors(List<FeedSector> unsavedSelectedSectors);
    List<FeedSector> getUnsavedSelectedSectors2();
}
