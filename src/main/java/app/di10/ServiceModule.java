package app.di10;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.LibraryModule;

import app.info.toggle.InfoFeatureToggles;

import app.retry.MarketIndicatorsRepository;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Shared single instance that registers definitions with the library's item list.
 */
public final class ServiceModule extends LibraryModule {

    public static final ServiceModule INSTANCE = new ServiceModule();

    @Override
    public final void definitions(ItemList itemList) {
        // Factory kind gives every request a new instance. A null qualifier means the class alone
        // identifies it.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(InfoFeatureToggles.class)));
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(MarketIndicatorsRepository.class)));
    }
}
