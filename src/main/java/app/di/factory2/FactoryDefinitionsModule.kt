/*
 * Appends one unqualified TextLoader definition of Koin's Factory kind, so every lookup builds a
 * new TextLoader.
 */
package app.di.factory2

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule
import app.session4.TextLoader

import org.koin.core.definition.Kind

object FactoryDefinitionsModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, TextLoader::class))
    }
}
