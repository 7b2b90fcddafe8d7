package analytics

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import org.koin.core.definition.Kind
import tracking.AnalyticsTracker

/**
 * The analytics library's API: the tracker that features send their events to, one per scope.
 */
object AnalyticsLibraryModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AnalyticsTracker::class))
    }
}
