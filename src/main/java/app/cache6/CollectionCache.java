/*
 * Contract for saving a QualeNoDomainModel and finding one again from a QualeNoKeysModel.
 */
package app.cache6;

import qualeno.model.QualeNoDomainModel;
import qualeno.model.QualeNoKeysModel;

public interface CollectionCache {
    void save(QualeNoDomainModel model);
    QualeNoDomainModel find(QualeNoKeysModel qualeNoKeysModel);
}
