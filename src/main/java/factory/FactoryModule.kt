package factory

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import org.koin.core.definition.Kind
import org.koin.core.qualifier.StringQualifier
import plugin.CompositePlugin

/**
 * API module of the portfolio composite plugin: the CompositePlugin that describes the portfolio
 * screens, under the PORTFOLIO_COMPOSITE qualifier, which the composite initializer registers.
 */
object FactoryModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, StringQualifier("PORTFOLIO_COMPOSITE"), CompositePlugin::class))
    }
}
