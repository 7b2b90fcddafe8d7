package di.modules

import app.di.module.LibraryModule

import api.definition.ApiDefinition
import api.definition.ItemList

import app.portfolio.PortfolioFormatter
import auth.storage.ValueStore

import org.koin.core.definition.Kind

/**
 * API module of the composite portfolio: PortfolioMainCompositeFeatureImpl registers under it and
 * gives the formatter (whose isAvailable tells whether the composite portfolio is on) and its
 * user cache as a ValueStore, where the order screen keeps the last opened account.
 */
object FactoryModule : LibraryModule() {

    override fun definitions(definitionList: ItemList) {
        // Kind.Factory makes Koin build a new PortfolioFormatter on every request instead of
        // sharing one.
        definitionList.items.add(ApiDefinition(Kind.Factory, null, PortfolioFormatter::class))
        definitionList.items.add(ApiDefinition(Kind.Factory, null, ValueStore::class))
    }
}
