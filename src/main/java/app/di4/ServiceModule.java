package app.di4;

import app.contract.kf0.IndexedValueProvider;

import api.definition.ApiDefinition;

import api.definition.ItemList;

import app.di.module.MutableModule;

import app.market2.MarketSearchConfig;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import market.search.store.RecentlyWatchedStore;

import org.koin.core.definition.Kind;

/**
 * Registers one scoped and two factory definitions.
 */
public final class ServiceModule extends MutableModule {
    public static final ServiceModule instance = new ServiceModule();

    @Override
    public final void definitions(final ItemList $this$module) {
        $this$module.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(RecentlyWatchedStore.class)));
        ArrayList items = $this$module.items;
        Kind kind;
        // The assignment inside this call sets kind to Factory, and the next line reuses it. So
        // MarketSearchConfig and IndexedValueProvider are both factories, and RecentlyWatchedStore
        // is the only scoped definition.
        items.add(new ApiDefinition(kind = Kind.Factory, null, Reflection.getOrCreateKotlinClass(MarketSearchConfig.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(IndexedValueProvider.class)));
    }
}
