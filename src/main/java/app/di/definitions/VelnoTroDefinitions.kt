package app.di.definitions

import api.definition.ItemList
import app.di.module.MutableModule

object VelnoTroDefinitions : MutableModule() {

    /**
     * Shared single instance. The module adds nothing to the scope it is given.
     */

    override fun definitions(scope: ItemList) {
        // This module declares no definitions.
    }
}
