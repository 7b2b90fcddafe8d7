package infrastructure

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.history.mapping.HistoryItemTransformer
import org.koin.core.definition.Kind

/**
 * API module of the history operations storage: HistoryOperationsStorageFeatureImpl registers under
 * its qualifier and gives the operations store listed here, which the history screens read from.
 */
object InfrastructureModule : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, HistoryItemTransformer::class))
    }
}
