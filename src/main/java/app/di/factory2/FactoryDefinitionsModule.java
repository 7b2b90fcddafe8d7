package app.di.factory2;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;
import app.session4.TextLoader;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FactoryDefinitionsModule extends MutableModule {
    /**
     * The single shared instance, created once in the static initializer.
     */
    public static final FactoryDefinitionsModule instance;

    static {
        FactoryDefinitionsModule module = new FactoryDefinitionsModule();
        instance = module;
    }

    @Override
    public final void definitions(ItemList itemList) {
        // Adds an unqualified factory definition for TextLoader, so each lookup yields a new
        // instance.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(TextLoader.class)));
    }
}
