package ui.definitions

import app.di.module.MutableModule

import api.definition.ItemList

object DefinitionsModule : MutableModule() {

    /**
     * This is the single shared instance; the class holds no fields to configure.
     */

    // This module registers no definitions.
    override fun definitions(receiver: ItemList) {
    }
}
