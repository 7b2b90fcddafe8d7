/*
 * Registers one Koin-scoped definition for FromParamHolder through the LibraryModule definitions
 * hook, and exposes the object itself as instance.
 */
package app.module

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.LibraryModule
import app.referrer.FromParamHolder

import org.koin.core.definition.Kind

object ScopedModule : LibraryModule() {

    @JvmField val instance = this

    override fun definitions(list: ItemList) {
        list.items.add(ApiDefinition(Kind.Scoped, null, FromParamHolder::class))
    }
}
