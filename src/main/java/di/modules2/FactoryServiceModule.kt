/*
 * Adds a definition of Koin's Factory kind for Completion, which Koin builds anew on each request,
 * to the given item list.
 */
package di.modules2

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import app.prefs.api.Completion

import org.koin.core.definition.Kind

object FactoryServiceModule : MutableModule() {

   override fun definitions(itemList: ItemList) {
      itemList.items.add(ApiDefinition(Kind.Factory, null, Completion::class))
   }
}
