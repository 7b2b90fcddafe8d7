/*
 * Appends four unqualified definitions in a fixed order. FactoryViewModel and FactoryService use
 * Koin's Scoped kind, with one instance per scope. IndicatorsFeature, imported here as
 * FeatureFlag, and FactoryRepository use the Factory kind, with a new object per lookup.
 */
package app.di.factory

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.factory.FactoryRepository
import app.factory.FactoryService
import app.factory.FactoryViewModel
import app.feature.indicators.IndicatorsFeature as FeatureFlag
import org.koin.core.definition.Kind

object FactoryDefinitionsModule : MutableModule() {
    @JvmField val instance = this

    override fun definitions(receiver: ItemList) {
        var itemDefinition = ApiDefinition(Kind.Scoped, null, FactoryViewModel::class)
        receiver.items.add(itemDefinition)
        // Reassigning the var leaves the entry added just above unchanged, because the list
        // already holds that earlier object.
        itemDefinition = ApiDefinition(Kind.Scoped, null, FactoryService::class)
        receiver.items.add(itemDefinition)
        itemDefinition = ApiDefinition(Kind.Factory, null, FeatureFlag::class)
        receiver.items.add(itemDefinition)
        itemDefinition = ApiDefinition(Kind.Factory, null, FactoryRepository::class)
        receiver.items.add(itemDefinition)
    }
}
