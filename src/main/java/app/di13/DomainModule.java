package app.di13;

import app.di.module.LibraryModule;

import app.screen.base.ScreenInfo;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import inv.library.auth.api.domain.interactor.SessionInteractor;

import app.portfolio.toggle.ExpandableState;

import app.screen.base.ScreenOwner;

import biometric.BiometricWrapper;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import app.auth.AuthInteractor;
import app.auth.AuthInteractorProvider;

/**
 * The shared instance registers every listed type as a Koin scoped definition. Each one then gets
 * one instance per scope, not one for the whole app.
 */
public final class DomainModule extends LibraryModule {

    public static final DomainModule instance = new DomainModule();

    @Override
    public final void definitions(ItemList list) {

        // The order of registration does not matter here, because each entry is a separate type.
        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AuthInteractor.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ScreenInfo.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(SessionInteractor.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ScreenOwner.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ExpandableState.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AuthInteractorProvider.class)));

        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(BiometricWrapper.class)));


    }
}
