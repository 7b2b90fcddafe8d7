/*
 * Appends three unqualified definitions, each built anew on every lookup. FactoryScreen is only an
 * import alias, so the class registered first is app.ideas.WelveLioRepository, followed by
 * WelveLioConfig and AnalyticsTracker.
 */
package app.di5

import app.analytics.tracker.AnalyticsTracker
import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.welvelio.WelveLioConfig
import app.ideas.WelveLioRepository as FactoryScreen

import org.koin.core.definition.Kind

object RoutingModule : MutableModule() {

    // Registers the factory definitions of this module
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, FactoryScreen::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, WelveLioConfig::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, AnalyticsTracker::class))
    }
}
