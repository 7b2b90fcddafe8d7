package app.di11;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.crypto4.KeyPairProvider;
import app.di.module.MutableModule;
import app.portfolio.source2.DataLoader;
import app.portfolio.source2.DataSourceProvider;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class PortfolioModule extends MutableModule {
    public static final PortfolioModule INSTANCE = new PortfolioModule();

    @Override
    public void definitions(ItemList module) {
        // Scoped means one KeyPairProvider is shared within a Koin scope. The two factories below
        // build a new instance on every lookup.
        ApiDefinition apiDefinition = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(KeyPairProvider.class));
        module.items.add(apiDefinition);
        ApiDefinition apiDefinition2 = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(DataSourceProvider.class));
        // Order of registration does not matter; each definition is keyed by its class.
        module.items.add(apiDefinition2);
        ApiDefinition apiDefinition3 = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(DataLoader.class));
        module.items.add(apiDefinition3);
    }
}
