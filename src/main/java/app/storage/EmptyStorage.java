package app.storage;

import storage.CollectionStorage;

import java.util.LinkedHashMap;

/**
 * A CollectionStorage that holds no state of its own.
 */
public final class EmptyStorage implements CollectionStorage {
    public EmptyStorage() {
        // The map is created but never kept.
        new LinkedHashMap<>();
    }
}
