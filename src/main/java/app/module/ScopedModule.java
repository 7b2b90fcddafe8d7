package app.module;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.LibraryModule;
import app.referrer.FromParamHolder;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedModule extends LibraryModule {

    public static final ScopedModule instance = new ScopedModule();

    @Override public final void definitions(ItemList list) {
        // Registers FromParamHolder as a Koin scoped definition, giving one instance per scope
        // rather than one per app.
        list.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(FromParamHolder.class)));
    }
}
