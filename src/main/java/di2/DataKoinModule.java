package di2;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import news.flags.NewsFlags;

import org.koin.core.definition.Kind;

/**
 * Adds its definitions to the shared item list that is passed in.
 */
public final class DataKoinModule extends MutableModule {
    public static final DataKoinModule instance = new DataKoinModule();

    @Override
    public final void definitions(ItemList itemList) {
        // This is a Koin Factory definition with no qualifier, so each lookup of NewsFlags builds
        // a new instance rather than sharing one.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(NewsFlags.class)));
    }
}
