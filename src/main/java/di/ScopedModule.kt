/*
 * Adds one scoped-kind Koin definition, for NewsFeedCallbacks, to the item list passed into
 * definitions.
 */
package di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.LibraryModule

import news.feed2.NewsFeedCallbacks

import org.koin.core.definition.Kind

object ScopedModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, NewsFeedCallbacks::class))
    }
}
