package app.history2;

import api.definition.ItemList;
import app.di.module.MutableModule;

public final class HistoryDefinitions extends MutableModule {
    /**
     * Registers nothing; definitions leaves the item list untouched.
     */
    public static final HistoryDefinitions INSTANCE = new HistoryDefinitions();

    @Override
    public final void definitions(ItemList itemList) {}
}
