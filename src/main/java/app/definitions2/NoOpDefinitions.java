/*
 * Module whose definitions hook ignores the item list, so it registers nothing at all.
 */
package app.definitions2;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class NoOpDefinitions extends MutableModule {
    public static final NoOpDefinitions INSTANCE = new NoOpDefinitions();

    @Override
    public final void definitions(ItemList items) {
    }
}
