package di.modules3;

import auth.flags.AuthSettings;

import dataprovider.DataProvider;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Shared through the static instance. Koin's Factory kind creates a new AuthSettings or
 * DataProvider on every request; the null qualifier means each type is registered without a name.
 */
public final class FactoryModule extends MutableModule {
    public static final FactoryModule instance = new FactoryModule();

    @Override
    public void definitions(ItemList itemList) {
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(AuthSettings.class)));
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(DataProvider.class)));

    }
}
