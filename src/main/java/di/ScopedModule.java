package di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.LibraryModule;

import kotlin.jvm.internal.Reflection;

import news.feed2.NewsFeedCallbacks;

import org.koin.core.definition.Kind;

public final class ScopedModule extends LibraryModule {
    public static final ScopedModule INSTANCE = new ScopedModule();

    @Override // app.di.module.LibraryModule
    public final void definitions(ItemList itemList) {
        // Adds one NewsFeedCallbacks entry of kind Scoped, with a null qualifier, to this module's
        // list.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(NewsFeedCallbacks.class)));
    }
}
