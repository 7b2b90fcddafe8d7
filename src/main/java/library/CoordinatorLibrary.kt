package library

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.ui2.AsyncFetcher
import app.ui2.ViewCallback
import org.koin.core.definition.Kind

/**
 * Api of the coordinator library (CoordinatorLibraryImpl binds it): its analytics callback, a new
 * one per lookup, and the scoped fetcher of the client coordinator's data.
 */
object CoordinatorLibrary : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, ViewCallback::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, AsyncFetcher::class))
    }
}
