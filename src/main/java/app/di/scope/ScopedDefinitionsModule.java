package app.di.scope;

import agreement.coordinator.CoordinatorInfoSource;
import agreement.coordinator.CoordinatorInfoStore;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedDefinitionsModule extends MutableModule {
    /**
     * Assigned once in the static initializer below.
     */
    public static final ScopedDefinitionsModule instance;

    @Override
    public final void definitions(ItemList itemList) {
        // Both definitions are scoped and unqualified, so each scope holds one instance of each
        // type.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(CoordinatorInfoSource.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(CoordinatorInfoStore.class)));
    }

    static {
        ScopedDefinitionsModule module = new ScopedDefinitionsModule();
        instance = module;
    }
}
