/*
 * Registers nothing: its definitions method leaves the given item list unchanged.
 */
package definitions.empty

import api.definition.ItemList

import app.di.module.MutableModule

object EmptyDefinitionsModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
