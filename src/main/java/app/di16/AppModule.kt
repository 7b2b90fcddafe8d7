/*
 * Appends twenty-two definitions in one fixed order: six caches first, then repositories, loaders,
 * stores, flows, the market data stream, toggles and visibility. Every entry shares Koin's Scoped
 * kind, so a scope builds each class once and every caller in that scope shares that one instance.
 */
package app.di16

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.analytics11.ConfigLoader
import app.analytics11.DetailsLoader
import app.analytics11.EligibilityChecker
import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import app.analytics11.ItemLister
import app.analytics11.ItemSource
import app.analytics11.ItemStore
import app.analytics11.SessionLoader
import app.analytics11.Summary
import app.instrument.InstrumentFeatureToggles
import app.instrument.InstrumentSectionVisibility
import app.instrument.ProfileProvider
import app.instrument.SummaryProvider
import cache.ContentConfigCache
import cache.DictionaryCache
import cache.InstrumentDetailCache
import cache.InstrumentListContentConfigCache
import cache.InstrumentNameCache
import cache.InstrumentStaticDataCache
import instruments.stub.InstrumentSource
import marketdata.MarketDataStream
import org.koin.core.definition.Kind

/**
 * The instrument data feature's api: the caches, repositories and flows that
 * InstrumentFeatureImpl registers under it, each scoped and unqualified.
 */
object AppModule : MutableModule() {
    /**
     * JvmField publishes the object as a static field, so Java code can read AppModule.instance
     * directly.
     */
    @JvmField val instance = this

    /**
     * The method only appends. It never reads, removes or checks entries already in
     * itemList.items, so the caller owns the list and whatever it held before the call.
     */
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentNameCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentStaticDataCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentDetailCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, DictionaryCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ContentConfigCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentListContentConfigCache::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentRepository::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, EligibilityChecker::class))
        // InstrumentSource is imported from instruments.stub, not from app.analytics11 like its
        // neighbours.
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentSource::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ItemLister::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, SummaryProvider::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ProfileProvider::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, SessionLoader::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ItemSource::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, DetailsLoader::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ConfigLoader::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ItemStore::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ItemFlows::class))
        // MarketDataStream is scoped like the rest, so one scope holds a single stream.
        itemList.items.add(ApiDefinition(Kind.Scoped, null, MarketDataStream::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentFeatureToggles::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, Summary::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InstrumentSectionVisibility::class))
    }
}
