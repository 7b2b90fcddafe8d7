/*
 * Appends ten unqualified definitions in a fixed order. Nine of them take the Scoped kind held in
 * the local kind, so a scope shares one instance of each. BuyAvailabilityLoader alone is a
 * Factory.
 */
package app.di.modules

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.LibraryModule
import app.loader.FlowProvider
import app.loader.SuspendLoader
import app.portfolio.model.BuyAvailabilityLoader
import app.portfolio.model.BuyAvailabilityRepository
import app.sync.QualificationChecker
import app.sync.SuspendInitializer

import org.koin.core.definition.Kind

import user.agreements.AccountsRepository
import user.agreements.ExchangeRateFlowSource
import user.agreements.UserDataSetter
import user.agreements.UserPortfolioSource

object CoreModule : LibraryModule() {
    /**
     * JvmField exposes the object to Java callers as a static field named instance.
     */
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        val kind = Kind.Scoped
        val items = itemList.items
        items.add(ApiDefinition(kind, null, QualificationChecker::class))
        items.add(ApiDefinition(kind, null, BuyAvailabilityRepository::class))
        // This line passes Kind.Factory directly instead of kind. Two lookups of
        // BuyAvailabilityLoader therefore yield two objects, while two lookups of
        // BuyAvailabilityRepository in one scope yield the same one.
        items.add(ApiDefinition(Kind.Factory, null, BuyAvailabilityLoader::class))
        items.add(ApiDefinition(kind, null, ExchangeRateFlowSource::class))
        items.add(ApiDefinition(kind, null, SuspendLoader::class))
        items.add(ApiDefinition(kind, null, FlowProvider::class))
        items.add(ApiDefinition(kind, null, SuspendInitializer::class))
        items.add(ApiDefinition(kind, null, AccountsRepository::class))
        items.add(ApiDefinition(kind, null, UserPortfolioSource::class))
        items.add(ApiDefinition(kind, null, UserDataSetter::class))
    }
}
