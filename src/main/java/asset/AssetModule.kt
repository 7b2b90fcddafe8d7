package asset

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import org.koin.core.definition.Kind
import qualification.AccountsStore

/**
 * API module of the qualification testing feature: WelsaRiaFeatureImpl registers under its
 * qualifier and gives the user's qualification store, which the accounts repository reads.
 */
object AssetModule : LibraryModule() {

    @JvmField val instance = this

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, AccountsStore::class))
    }
}
