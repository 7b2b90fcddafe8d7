package di.module3;

import app.di.module.LibraryModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import listeners.ValueListener;

import org.koin.core.definition.Kind;

public final class ScopedServiceModule extends LibraryModule
{

    public static final ScopedServiceModule INSTANCE = new ScopedServiceModule();

    public ScopedServiceModule()
    {
    }

    @Override
    public final void definitions(ItemList items)
    {
        // Exactly one definition: ValueListener as a Koin scoped entry, so one instance per scope.
        items.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ValueListener.class)));
    }
}
