package analytics

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import inv.library.analytics.impl.domain.ComponentBundle
import org.koin.core.definition.Kind
import tracking.AnalyticsTracker
import tracking.EventSink

/**
 * The analytics library's API: the tracker that features send their events to, the context it adds
 * to them, and the bundle of analytics components that the start-up starts; one of each per scope.
 */
object AnalyticsLibraryModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AnalyticsTracker::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, EventSink::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ComponentBundle::class))
    }
}
