package appfactory

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.remote.TextResolver
import org.koin.core.definition.Kind

/**
 * The application's factory API module: the remote text resolver that the launcher's tab and
 * flag definitions take, a new one on each lookup.
 */
object AppFactoryModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, TextResolver::class))
    }
}
