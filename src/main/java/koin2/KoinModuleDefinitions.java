/*
 * Singleton module whose definitions callback adds exactly one factory-kind ApiDefinition for
 * ItemSource to the supplied item list.
 */
package koin2;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import app.portfolio.source.ItemSource;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class KoinModuleDefinitions extends MutableModule {
    public static final KoinModuleDefinitions INSTANCE = new KoinModuleDefinitions();

    @Override
    public final void definitions(ItemList itemList) {
        // The second ApiDefinition argument is passed as null, and the Kotlin class comes from
        // Reflection so that the definition is keyed on ItemSource.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(ItemSource.class)));
    }
}
