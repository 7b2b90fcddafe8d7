package l51

import api.definition.ApiDefinition
import api.definition.ItemList
import app.config.availability.AvailabilityProvider
import app.di.module.LibraryModule
import org.koin.core.definition.Kind

/**
 * API module of the config library: ConfigLibraryImpl registers under its qualifier and gives
 * the config state listed here, which the toggles library reads its remote and static values from.
 */
object ConfigLibraryModule : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, AvailabilityProvider::class))
    }
}
