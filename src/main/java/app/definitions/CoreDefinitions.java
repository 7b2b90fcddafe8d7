package app.definitions;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class CoreDefinitions extends MutableModule {
    /**
     * This is a shared singleton module whose definitions adds nothing to itemList.
     */
    public static final CoreDefinitions INSTANCE = new CoreDefinitions();

    @Override
    public final void definitions(ItemList itemList) {
    }
}
