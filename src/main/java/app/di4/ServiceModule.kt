package app.di4

import app.contract.kf0.IndexedValueProvider

import api.definition.ApiDefinition

import api.definition.ItemList

import app.di.module.MutableModule

import app.market2.MarketSearchConfig

import market.search.store.RecentlyWatchedStore

import org.koin.core.definition.Kind

/**
 * Registers one scoped and two factory definitions.
 */
object ServiceModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, RecentlyWatchedStore::class))
        val items = itemList.items
        val kind = Kind.Factory
        // kind is Factory, and both lines below use it. So
        // MarketSearchConfig and IndexedValueProvider are both factories, and RecentlyWatchedStore
        // is the only scoped definition.
        items.add(ApiDefinition(kind, null, MarketSearchConfig::class))
        items.add(ApiDefinition(kind, null, IndexedValueProvider::class))
    }
}
