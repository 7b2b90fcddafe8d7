package sollevel.di;

import app.di.module.LibraryModule;

import api.definition.ApiDefinition;

import app.keys.KClassKey;

import kotlin.jvm.internal.Reflection;

import api.definition.ItemList;

import accountapi.AccountApi;

import cache.CacheSerializer;

import cache.CacheKeyResolver;

import provider.DataSourceSet;

import qualifier.CacheOwnerQualifier;

import selection.state.SelectionStateProvider;

import org.koin.core.definition.Kind;

/**
 * A single shared instance that declares the scoped APIs this feature resolves.
 */
public final class SolleVelModule extends LibraryModule {
    public static final SolleVelModule INSTANCE = new SolleVelModule();
    @Override
    public void definitions(ItemList itemList) {
        // Every entry is Scoped, so each instance lives as long as its scope.
        itemList.items.add(new ApiDefinition(Kind.Scoped,null, Reflection.getOrCreateKotlinClass(AccountApi.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped,null, Reflection.getOrCreateKotlinClass(CacheSerializer.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped,null, Reflection.getOrCreateKotlinClass(CacheKeyResolver.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped,null, Reflection.getOrCreateKotlinClass(DataSourceSet.class)));
        // DataSourceSet is declared twice, once without a qualifier and once under the
        // CacheOwnerQualifier key. The two are separate lookups.
        itemList.items.add(new ApiDefinition(Kind.Scoped,new KClassKey(Reflection.getOrCreateKotlinClass(CacheOwnerQualifier.class)), Reflection.getOrCreateKotlinClass(DataSourceSet.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped,null, Reflection.getOrCreateKotlinClass(SelectionStateProvider.class)));
    }
}
