package ui.definitions;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class DefinitionsModule extends MutableModule {

    /**
     * This is the single shared instance; the class holds no fields to configure.
     */
    public static final DefinitionsModule INSTANCE = new DefinitionsModule();

    // This module registers no definitions.
    @Override
    public final void definitions(ItemList receiver) {
    }
}
