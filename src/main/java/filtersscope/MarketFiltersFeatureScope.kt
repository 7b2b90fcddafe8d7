package filtersscope

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import filtersinteractor.MarketFiltersInteractor
import org.koin.core.definition.Kind
import util.time.DateFormatters

/**
 * API module of the market filters screen: MarketFiltersFeatureImpl registers under its qualifier
 * and gives the interactor and the date formatters listed here.
 */
object MarketFiltersFeatureScope : MutableModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Factory, null, MarketFiltersInteractor::class))
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, DateFormatters::class))
    }
}
