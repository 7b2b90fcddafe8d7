package app.di.scoped;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.LibraryModule;
import app.scoped.BiZoneService;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;

public final class ScopedDefinitionsModule extends LibraryModule {
    public static final ScopedDefinitionsModule instance = new ScopedDefinitionsModule();

    @Override
    public void definitions(final ItemList receiver) {
        // Registers BiZoneService as a scoped Koin definition with no qualifier, so it is looked
        // up by class within a scope.
        ApiDefinition scoped = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(BiZoneService.class));
        receiver.items.add(scoped);
    }
}
