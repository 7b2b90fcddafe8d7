/*
 * Adds three Koin scoped definitions, for ChatHistoryRepository, ChatFeatureFlags and
 * ChatPushSettingsSource in that order, to the item list that definitions is given; all three use
 * the same Kind value.
 */
package app.di8

import app.chat.ChatHistoryRepository
import app.chat.ChatPushSettingsSource

import app.chat.flags.ChatFeatureFlags

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

object ScopedDiModule : MutableModule() {

    override fun definitions(options: ItemList) {
        val kind = Kind.Scoped
        options.items.add(ApiDefinition(kind, null, ChatHistoryRepository::class))

        val items = options.items
        items.add(ApiDefinition(kind, null, ChatFeatureFlags::class))
        items.add(ApiDefinition(kind, null, ChatPushSettingsSource::class))
    }
}
