/*
 * Lists OperationSource, ItemMapper and ItemMapperFactory, all under the one Kind.Scoped value, so
 * each resolves to a single instance per scope.
 */
package koinmodules

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory

import app.operation.source.OperationSource

import org.koin.core.definition.Kind

object ScopedServicesModule : MutableModule() {


    override fun definitions(items: ItemList) {
        val kind = Kind.Scoped
        items.items.add(ApiDefinition(kind, null, OperationSource::class))
        // items2 is the same list as items.items, so these two adds follow the first in order.
        val items2 = items.items
        items2.add(ApiDefinition(kind, null, ItemMapper::class))
        items2.add(ApiDefinition(kind, null, ItemMapperFactory::class))
    }
}
