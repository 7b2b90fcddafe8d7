package app.di.scoped2;

import app.deeplink3.DeeplinkUriStore;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;

import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Adds one definition, for DeeplinkUriStore, with Koin's Scoped kind, so it lives per scope rather
 * than per call.
 */
public final class ScopedModule extends MutableModule
{
    public static final ScopedModule INSTANCE = new ScopedModule();

    @Override
    public void definitions(ItemList definitionsList) {
        definitionsList.items.add( new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(DeeplinkUriStore.class)) );
    }
}
