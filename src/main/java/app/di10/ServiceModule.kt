/*
 * Appends two unqualified factory definitions, InfoFeatureToggles and MarketIndicatorsRepository,
 * so every lookup of either class builds a fresh instance that no other caller holds.
 */
package app.di10

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.LibraryModule

import app.info.toggle.InfoFeatureToggles

import app.retry.MarketIndicatorsRepository

import org.koin.core.definition.Kind

object ServiceModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, InfoFeatureToggles::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, MarketIndicatorsRepository::class))
    }
}
