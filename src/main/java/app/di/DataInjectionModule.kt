/*
 * Supplies one definition, ShardInterceptor, with Koin's Scoped kind and no qualifier, so one
 * scope reuses a single instance.
 */
package app.di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.LibraryModule
import app.shard.ShardInterceptor

import org.koin.core.definition.Kind

object DataInjectionModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ShardInterceptor::class))
    }
}
