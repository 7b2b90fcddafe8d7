package asset

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import org.koin.core.definition.Kind
import qualification.AccountsStore
import repository.UnqualTestingRepository

/**
 * API module of the qualification testing feature: WelsaRiaFeatureImpl registers under its
 * qualifier and gives the user's qualification store, which the accounts repository reads, and
 * the testing repository, which the qualification checker loads the user's surveys from.
 */
object AssetModule : LibraryModule() {

    @JvmField val instance = this

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        val items = itemList.items as MutableList<ApiDefinition>
        items.add(ApiDefinition(Kind.Scoped, null, AccountsStore::class))
        items.add(ApiDefinition(Kind.Scoped, null, UnqualTestingRepository::class))
    }
}
