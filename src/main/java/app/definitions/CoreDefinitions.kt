/*
 * Registers nothing, because its definitions override leaves the given item list unchanged.
 */
package app.definitions

import app.di.module.MutableModule

import api.definition.ItemList

object CoreDefinitions : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
