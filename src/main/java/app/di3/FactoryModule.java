/*
 * Singleton module whose definitions adds one Koin entry of kind Factory for ProvidedDependency,
 * so each request builds a new instance.
 */
package app.di3;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import provided.ProvidedDependency;

public final class FactoryModule extends MutableModule {
    public static final FactoryModule INSTANCE = new FactoryModule();

    @Override
    public final void definitions(ItemList receiver) {
        receiver.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(ProvidedDependency.class)));
    }
}
