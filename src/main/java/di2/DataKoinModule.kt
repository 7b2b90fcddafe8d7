/*
 * Adds a definition of Koin's Factory kind for NewsFlags to the given item list.
 */
package di2

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import news.flags.NewsFlags

import org.koin.core.definition.Kind

object DataKoinModule : MutableModule() {
    /**
     * Java callers reach the object through this static field.
     */
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, NewsFlags::class))
    }
}
