package app.di.definitions;

import api.definition.ItemList;
import app.di.module.MutableModule;

public class VelnoTroDefinitions extends MutableModule {

    /**
     * Shared single instance. The module adds nothing to the scope it is given.
     */
    public static final VelnoTroDefinitions INSTANCE = new VelnoTroDefinitions();

    @Override
    public void definitions(ItemList scope) {
        // This module declares no definitions.
    }
}
