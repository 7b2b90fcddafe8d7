package profile

import api.definition.ApiDefinition
import api.definition.ItemList
import apiclient.ApiClientConfig
import app.di.module.LibraryModule
import org.koin.core.definition.Kind

/**
 * API module of the storage library: StorageLibraryImpl registers under its qualifier and gives
 * the scope's in-memory store, which the market caches and the accounts storage read and write.
 */
object ProfileModule : LibraryModule() {

    @JvmField val instance = this

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, ApiClientConfig::class))
    }
}
