package app.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.LibraryModule;
import app.shard.ShardInterceptor;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class DataInjectionModule extends LibraryModule {
    public static final DataInjectionModule instance = new DataInjectionModule();

    @Override // app.di.module.LibraryModule
    public void definitions(ItemList itemList) {
        // Scoped: one ShardInterceptor per scope, shared by everything resolved within it.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ShardInterceptor.class)));
    }
}
