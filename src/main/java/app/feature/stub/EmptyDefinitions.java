/*
 * Shared module instance whose definitions method leaves the item list untouched.
 */
package app.feature.stub;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class EmptyDefinitions extends MutableModule {
    public static final EmptyDefinitions INSTANCE = new EmptyDefinitions();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
    }
}
