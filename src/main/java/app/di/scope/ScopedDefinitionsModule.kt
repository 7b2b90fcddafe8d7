/*
 * Appends CoordinatorInfoSource then CoordinatorInfoStore, both unqualified and scoped, so within
 * one scope every lookup of either returns the same instance. instance exposes the object to Java.
 */
package app.di.scope

import agreement.coordinator.CoordinatorInfoSource
import agreement.coordinator.CoordinatorInfoStore

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

object ScopedDefinitionsModule : MutableModule() {
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, CoordinatorInfoSource::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, CoordinatorInfoStore::class))
    }

}
