package marketscope

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import marketanalytics.MarketAnalytics
import org.koin.core.definition.Kind

/**
 * API module of the market analytics: MarketAnalyticsFeatureImpl registers under its qualifier
 * and gives the scoped market screen tracker listed here.
 */
object MarketFeatureScope : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, MarketAnalytics::class))
    }
}
