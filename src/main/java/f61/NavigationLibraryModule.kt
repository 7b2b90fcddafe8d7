package f61

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.feature.deeplink.DeepLinkFlag
import org.koin.core.definition.Kind

/**
 * API module of the navigation library: NavigationLibraryImpl registers under its qualifier and
 * gives the one scoped definition listed here.
 */
object NavigationLibraryModule : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, DeepLinkFlag::class))
    }
}
