package app.di17;

import app.di.module.MutableModule;
import app.portfolio.flags.PortfolioFeatureFlags;
import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Registers portfolio feature flags with the factory kind, so Koin builds a new instance on every
 * request.
 */
public final class FactoryDefinitionsModule extends MutableModule {
    public static final FactoryDefinitionsModule INSTANCE = new FactoryDefinitionsModule();

    @Override
    public final void definitions(ItemList $this$apiModule) {
        $this$apiModule.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(PortfolioFeatureFlags.class)));
    }
}
