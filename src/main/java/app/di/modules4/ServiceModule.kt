/*
 * Appends four unqualified definitions, SettingsStore, KeyValueStore, PreferenceStore and
 * SessionCleaner, all of the Scoped kind, so each scope keeps one of each. The SettingsStore here
 * comes from app.storage2.
 */
package app.di.modules4

import api.definition.ApiDefinition
import api.definition.ItemList

import app.storage3.KeyValueStore

import app.di.module.MutableModule

import org.koin.core.definition.Kind

import app.storage4.PreferenceStore
import app.storage4.SessionCleaner

import app.storage2.SettingsStore

object ServiceModule : MutableModule() {
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        val kind = Kind.Scoped
        val items = itemList.items
        items.add(ApiDefinition(kind, null, SettingsStore::class))
        items.add(ApiDefinition(kind, null, KeyValueStore::class))
        items.add(ApiDefinition(kind, null, PreferenceStore::class))
        items.add(ApiDefinition(kind, null, SessionCleaner::class))
    }
}
