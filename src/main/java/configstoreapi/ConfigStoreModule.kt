package configstoreapi

import api.definition.ApiDefinition
import api.definition.ItemList
import app.config.availability.AvailabilityProvider
import app.config.availability.ConfigUpdater
import app.di.module.LibraryModule
import org.koin.core.definition.Kind

/**
 * Api of the config store library: the store is read through AvailabilityProvider and updated
 * through ConfigUpdater, one scoped instance behind both.
 */
object ConfigStoreModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AvailabilityProvider::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ConfigUpdater::class))
    }
}
