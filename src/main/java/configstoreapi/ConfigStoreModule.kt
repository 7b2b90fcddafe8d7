package configstoreapi

import api.definition.ApiDefinition
import api.definition.ItemList
import app.config.availability.AvailabilityProvider
import app.config.availability.ConfigUpdater
import app.di.module.LibraryModule
import org.koin.core.definition.Kind

/**
 * The API module of the config store (ConfigStoreLibraryImpl binds it): the store read through
 * AvailabilityProvider and written through ConfigUpdater, one instance per scope.
 */
object ConfigStoreModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AvailabilityProvider::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ConfigUpdater::class))
    }
}
