/*
 * Appends three unqualified definitions in this order. KeyPairProvider uses the Scoped kind, with
 * one instance per scope. DataSourceProvider and DataLoader use the Factory kind, with a new
 * instance per lookup.
 */
package app.di11

import api.definition.ApiDefinition
import api.definition.ItemList

import app.crypto4.KeyPairProvider
import app.di.module.MutableModule
import app.portfolio.source2.DataLoader
import app.portfolio.source2.DataSourceProvider

import org.koin.core.definition.Kind

object PortfolioModule : MutableModule() {

    override fun definitions(module: ItemList) {
        val apiDefinition = ApiDefinition(Kind.Scoped, null, KeyPairProvider::class)
        module.items.add(apiDefinition)
        val apiDefinition2 = ApiDefinition(Kind.Factory, null, DataSourceProvider::class)
        module.items.add(apiDefinition2)
        val apiDefinition3 = ApiDefinition(Kind.Factory, null, DataLoader::class)
        module.items.add(apiDefinition3)
    }
}
