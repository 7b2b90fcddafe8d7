package e71

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.remote.TextResolver
import org.koin.core.definition.Kind

/**
 * API module of the toggles library: TogglesLibraryImpl registers under its qualifier and gives
 * the feature-toggle resolver listed here, which the feature toggle modules read their flags from.
 */
object ApiModuleProvider : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Factory, null, TextResolver::class))
    }
}
