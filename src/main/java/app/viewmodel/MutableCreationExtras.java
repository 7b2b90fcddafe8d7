package app.viewmodel;

/**
 * Mutable extras. Entries are copied in at construction, and get returns null for a key never put.
 */
public final class MutableCreationExtras extends CreationExtras {
    // The argument is ignored; the extras start out empty.
    public MutableCreationExtras(int i) {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        map.putAll(initialExtras.map);
    }

    @Override
    public final <T> T get(CreationExtras.Key<T> key) {
        // Unchecked cast. The typed put keeps each value matched to its key's type.
        return (T) map.get(key);
    }

    public final <T> void put(CreationExtras.Key<T> key, T extra) {
        map.put(key, extra);
    }
}
