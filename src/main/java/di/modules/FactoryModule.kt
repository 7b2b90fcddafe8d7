package di.modules

import app.di.module.LibraryModule

import api.definition.ApiDefinition
import api.definition.ItemList

import app.portfolio.PortfolioFormatter

import org.koin.core.definition.Kind

/**
 * Shared module object that registers the formatter as a Koin factory.
 */
object FactoryModule : LibraryModule() {

    override fun definitions(definitionList: ItemList) {
        // Kind.Factory makes Koin build a new PortfolioFormatter on every request instead of
        // sharing one.
        definitionList.items.add(ApiDefinition(Kind.Factory, null, PortfolioFormatter::class))
    }
}
