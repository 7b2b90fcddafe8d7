package app.di9;

import app.di.module.MutableModule;
import app.profile.data.ProfileRepository;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class DataModule extends MutableModule {
    /**
     * Single shared instance of the module.
     */
    public static final DataModule INSTANCE = new DataModule();

    @Override
    public void definitions(ItemList item) {
        // Registered as a factory, so every lookup of ProfileRepository yields a new instance.
        item.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(ProfileRepository.class)));
    }
}
