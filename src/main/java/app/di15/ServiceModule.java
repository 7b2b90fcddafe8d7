package app.di15;

import app.di.module.LibraryModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import app.coordinator.CoordinatorSource;
import app.coordinator.CoordinatorStore;

public final class ServiceModule extends LibraryModule {

    public static final ServiceModule INSTANCE = new ServiceModule();

    @Override
    public void definitions(ItemList itemList) {
        // Both types are scoped with a null qualifier, so each resolves by class alone and yields
        // one instance per scope.
        itemList.items.add(new ApiDefinition(
                Kind.Scoped,
                null,
                Reflection.getOrCreateKotlinClass(CoordinatorStore.class)));
        itemList.items.add(new ApiDefinition(
                Kind.Scoped,
                null,
                Reflection.getOrCreateKotlinClass(CoordinatorSource.class)));
    }
}
