/*
 * Provides one shared module instance whose definitions method leaves the given list untouched.
 */
package app.di.empty2;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class EmptyModule extends MutableModule
{
    public static final EmptyModule INSTANCE = new EmptyModule();

    @Override
    public void definitions(ItemList definitionsList) {
    }
}
