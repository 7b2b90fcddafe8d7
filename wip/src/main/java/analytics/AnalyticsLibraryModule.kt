package analytics

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import inv.library.analytics.impl.domain.ComponentBundle
import org.koin.core.definition.Kind

/**
 * The analytics library's API module: what its impl module (AnalyticsLibraryImpl) binds and the
 * start-up takes from its scope, the bundle of analytics components to start.
 */
object AnalyticsLibraryModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ComponentBundle::class))
    }
}
