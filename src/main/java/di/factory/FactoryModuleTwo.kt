/*
 * Adds a single factory-kind definition for HelpFeatureFlags to the item list that definitions
 * receives; nothing else is registered.
 */
package di.factory

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import help.flags.HelpFeatureFlags

import org.koin.core.definition.Kind

object FactoryModuleTwo : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(
                Kind.Factory,
                null,
                HelpFeatureFlags::class
        ))
    }
}
