/*
 * Base builder state for its subclasses: a capacity, a clean factor and a FileStoreSpec created
 * per builder.
 */
package forms;

import cache.CacheInstance;

import file.store.FileStoreSpec;

public abstract class FormBuilder<S extends CacheInstance, T extends FormBuilder<S, T>> {
    /** -1 is unlimited. */
    public int capacity = -1;
    public float cleanFactor;
    public FileStoreSpec spec = new FileStoreSpec();
}
