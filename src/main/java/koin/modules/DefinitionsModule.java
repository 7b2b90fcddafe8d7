package koin.modules;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import authservice.AuthenticatorApi;
import authservice.EfsSessionApi;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class DefinitionsModule extends MutableModule {
    /**
     * Single shared instance; all definitions come from this one object.
     */
    public static final DefinitionsModule INSTANCE = new DefinitionsModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
        // Both APIs are Kind.Scoped, so Koin creates one instance per scope; the authenticator is
        // added before the session.
        ApiDefinition apiDefinition = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AuthenticatorApi.class));
        itemList.items.add(apiDefinition);
        ApiDefinition sessionDefinition = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(EfsSessionApi.class));
        itemList.items.add(sessionDefinition);
    }
}
