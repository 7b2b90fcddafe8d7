/*
 * Adds one unqualified, scoped BiZoneService definition, so one scope shares a single
 * BiZoneService. instance gives Java a static handle to the module.
 */
package app.di.scoped

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import bizone.BiZoneService
import org.koin.core.definition.Kind

object ScopedDefinitionsModule : LibraryModule() {
    @JvmField val instance = this

    override fun definitions(receiver: ItemList) {
        val scoped = ApiDefinition(Kind.Scoped, null, BiZoneService::class)
        receiver.items.add(scoped)
    }
}
