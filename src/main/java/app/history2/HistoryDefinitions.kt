/*
 * A module whose definitions call adds nothing to the given list.
 */
package app.history2

import api.definition.ItemList
import app.di.module.MutableModule

object HistoryDefinitions : MutableModule() {

    override fun definitions(itemList: ItemList) {}
}
