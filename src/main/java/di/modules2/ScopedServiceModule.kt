/*
 * Adds a definition of Koin's Scoped kind for BpiConfigSource, which Koin keeps once per scope, to
 * the given item list.
 */
package di.modules2

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import config.BpiConfigSource

import org.koin.core.definition.Kind

object ScopedServiceModule : MutableModule() {

   override fun definitions(itemList: ItemList) {
      itemList.items.add(ApiDefinition(Kind.Scoped, null, BpiConfigSource::class))
   }
}
