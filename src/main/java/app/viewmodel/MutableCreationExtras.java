/*
 * A CreationExtras whose backing map can be written through put and read through get.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class MutableCreationExtras extends CreationExtras {
    // The argument is ignored; the extras start out empty.
    public MutableCreationExtras(int i) {
        this(CreationExtras.Empty.INSTANCE);
    }

    /**
     * Starts with all entries of initialExtras in this map.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    @Override
    public final <T> T get(CreationExtras.Key<T> key) {
        // Returns null for an absent key; the unchecked cast relies on put storing only values of
        // the key's type T.
        return (T) getMap$lifecycle_viewmodel_release().get(key);
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    public final <T> void put(CreationExtras.Key<T> key, T extra) {
        getMap$lifecycle_viewmodel_release().put(key, extra);
    }
}
