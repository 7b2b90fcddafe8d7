package di.factory;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import help.flags.HelpFeatureFlags;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FactoryModuleTwo extends MutableModule {
    public static final FactoryModuleTwo INSTANCE = new FactoryModuleTwo();

    @Override
    public void definitions(ItemList itemList) {
        // Kind.Factory means Koin builds a new HelpFeatureFlags for every request instead of
        // sharing one.
        itemList.items.add(new ApiDefinition(
                Kind.Factory,
                null,
                Reflection.getOrCreateKotlinClass(HelpFeatureFlags.class)
        ));
    }
}
