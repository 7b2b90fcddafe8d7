/*
 * Shared single instance of a module whose definitions hook adds nothing to the list it is given.
 */
package app.definitions3;

import app.di.module.MutableModule;

import api.definition.ItemList;

public final class DefinitionsHolder extends MutableModule {

    public final static DefinitionsHolder instance = new DefinitionsHolder();

    @Override
    public void definitions(ItemList itemList) {
    }
}
