package definitions.empty;

import api.definition.ItemList;

import app.di.module.MutableModule;

/**
 * Shared instance that registers no definitions.
 */
public final class EmptyDefinitionsModule extends MutableModule {
    public static final EmptyDefinitionsModule instance = new EmptyDefinitionsModule();

    @Override
    public final void definitions(ItemList itemList) {
    }
}
