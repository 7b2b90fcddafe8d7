package app.di21;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import auth.crypto.BiometricAvailability;
import auth.crypto.CipherOperations;
import auth.crypto.CipherProvider;
import auth.crypto.CredentialLoader;
import auth.crypto.CredentialSaver;
import auth.crypto.CredentialSource;
import auth.crypto.CryptoStep;
import auth.crypto.EventHandler;
import auth.crypto.FlagStore;
import auth.crypto.KeyDeleter;
import auth.crypto.KeyRemover;
import auth.crypto.StateProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Koin module that lists the bindings for the crypto and credential types. INSTANCE is the one
 * shared module object.
 */
public final class FactoryModule extends MutableModule {
    public static final FactoryModule INSTANCE = new FactoryModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
        // Every binding is Factory kind, so each resolution builds a new instance. None has a
        // qualifier, so each type is resolved by its class alone.
        Kind kind = Kind.Factory;
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CryptoStep.class)));
        // All bindings go into the same items list, appended in the order written.
        ArrayList arrayList = itemList.items;
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(KeyRemover.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(BiometricAvailability.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(FlagStore.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CipherOperations.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CipherProvider.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(EventHandler.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(KeyDeleter.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(StateProvider.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CredentialSource.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CredentialLoader.class)));
        arrayList.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CredentialSaver.class)));
    }
}
