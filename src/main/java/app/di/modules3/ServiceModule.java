package app.di.modules3;

import app.biometric2.BiometricAuth;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ServiceModule extends MutableModule {
    public static final ServiceModule INSTANCE = new ServiceModule();

    // Registers BiometricAuth as a factory definition.
    @Override
    public final void definitions(ItemList itemList) {
        // The Koin factory kind yields a new BiometricAuth each time it is resolved; INSTANCE is
        // the single shared module object.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(BiometricAuth.class)));
    }
}
