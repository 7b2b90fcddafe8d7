package app.di.modules4;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import java.util.ArrayList;

import app.storage3.KeyValueStore;

import kotlin.jvm.internal.Reflection;

import app.di.module.MutableModule;

import org.koin.core.definition.Kind;

import app.storage4.PreferenceStore;
import app.storage4.SessionCleaner;

import app.storage2.SettingsStore;

/**
 * One shared instance holds these definitions.
 */
public final class ServiceModule extends MutableModule {
    public static final ServiceModule instance = new ServiceModule();

    @Override
    public final void definitions(ItemList $this$definitions) {
        // All four store types are registered with the same scoped kind, in this order, into the
        // caller's definition list.
        Kind kind = Kind.Scoped;
        ArrayList items = $this$definitions.items;
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SettingsStore.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(KeyValueStore.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(PreferenceStore.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SessionCleaner.class)));
    }
}
