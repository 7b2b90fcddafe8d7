/*
 * Appends one unqualified PortfolioFeatureFlags definition of Koin's Factory kind, so each lookup
 * builds a new flags object.
 */
package app.di17

import app.di.module.MutableModule
import app.portfolio.flags.PortfolioFeatureFlags
import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

object FactoryDefinitionsModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, PortfolioFeatureFlags::class))
    }
}
