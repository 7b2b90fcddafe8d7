/*
 * Appends two unqualified scoped definitions, CalendarConfigProvider then ConfigInteractor. The
 * var is reassigned between the adds, which leaves the first entry in the list unchanged.
 */
package app.di.session

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import config.ConfigInteractor
import org.koin.core.definition.Kind
import trading.api.CalendarConfigProvider

object SessionDefinitionsModule : LibraryModule() {

    override fun definitions(receiver: ItemList) {
        var scoped = ApiDefinition(Kind.Scoped, null, CalendarConfigProvider::class)
        receiver.items.add(scoped)
        scoped = ApiDefinition(Kind.Scoped, null, ConfigInteractor::class)
        receiver.items.add(scoped)
    }
}
