package forms;

import cache.CacheInstance;

import file.store.FileStoreSpec;

import ui.selection.SelectionState;

/**
 * T is bound to the builder's own subclass type.
 */
public abstract class FormBuilder<S extends CacheInstance, T extends FormBuilder<S, T>> extends SelectionState<String, S, T> {
    public FileStoreSpec budget = new FileStoreSpec(0);
}
