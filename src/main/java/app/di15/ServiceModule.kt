/*
 * Appends two unqualified scoped definitions, CoordinatorStore then CoordinatorSource, so one
 * scope keeps a single instance of each.
 */
package app.di15

import app.di.module.LibraryModule

import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

import app.coordinator.CoordinatorSource
import app.coordinator.CoordinatorStore

object ServiceModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(
                Kind.Scoped,
                null,
                CoordinatorStore::class))
        itemList.items.add(ApiDefinition(
                Kind.Scoped,
                null,
                CoordinatorSource::class))
    }
}
