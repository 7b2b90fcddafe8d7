/*
 * Registers one unqualified DeeplinkUriStore definition of the Scoped kind, so lookups within one
 * scope share the same store.
 */
package app.di.scoped2

import app.deeplink3.DeeplinkUriStore

import app.di.module.MutableModule

import api.definition.ApiDefinition

import api.definition.ItemList

import org.koin.core.definition.Kind

object ScopedModule : MutableModule()
{

    override fun definitions(definitionsList: ItemList) {
        definitionsList.items.add( ApiDefinition(Kind.Scoped, null, DeeplinkUriStore::class) )
    }
}
