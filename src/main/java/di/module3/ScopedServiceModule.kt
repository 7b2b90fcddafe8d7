/*
 * Adds one definition of Koin's Scoped kind for ValueListener to the item list given to
 * definitions.
 */
package di.module3

import app.di.module.LibraryModule

import api.definition.ApiDefinition
import api.definition.ItemList

import listeners.ValueListener

import org.koin.core.definition.Kind

object ScopedServiceModule : LibraryModule()
{

    override fun definitions(items: ItemList)
    {
        items.items.add(ApiDefinition(Kind.Scoped, null, ValueListener::class))
    }
}
