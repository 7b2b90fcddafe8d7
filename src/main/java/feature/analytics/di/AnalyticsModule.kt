/*
 * Adds one scoped, unqualified api definition for CompositeAnalyticsTracker to the library
 * module's item list, so each scope shares one tracker.
 */
package feature.analytics.di

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import org.koin.core.definition.Kind

object AnalyticsModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(
                ApiDefinition(Kind.Scoped, null, CompositeAnalyticsTracker::class))
    }
}
