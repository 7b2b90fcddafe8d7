package app.storage;

import app.ui.chips.ChipsStore;

import java.util.LinkedHashMap;

/**
 * A ChipsStore that holds no state of its own.
 */
public final class EmptyStorage implements ChipsStore {
    public EmptyStorage() {
        // The map is created but never kept.
        new LinkedHashMap<>();
    }
}
