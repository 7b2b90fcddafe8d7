/*
 * Declares, as a library module, the types this scope offers to other modules: each definitions
 * call appends scoped api entries to the given item list, all without a qualifier but one.
 */
package sollevel.di

import app.di.module.LibraryModule

import api.definition.ApiDefinition

import app.keys.KClassKey

import api.definition.ItemList

import account.AccountApi

import cache.CacheSerializer

import cache.CacheKeyResolver

import provider.DataSourceSet

import owner.CacheOwnerQualifier

import selection.state.SelectionStateProvider

import org.koin.core.definition.Kind

object SolleVelModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped,null, AccountApi::class))
        itemList.items.add(ApiDefinition(Kind.Scoped,null, CacheSerializer::class))
        itemList.items.add(ApiDefinition(Kind.Scoped,null, CacheKeyResolver::class))
        itemList.items.add(ApiDefinition(Kind.Scoped,null, DataSourceSet::class))
        // This DataSourceSet entry is keyed by the CacheOwnerQualifier class, so it is a separate
        // definition from the unqualified one above, not a duplicate.
        itemList.items.add(ApiDefinition(Kind.Scoped,KClassKey(CacheOwnerQualifier::class), DataSourceSet::class))
        itemList.items.add(ApiDefinition(Kind.Scoped,null, SelectionStateProvider::class))
    }
}
