package app.di5;

import app.analytics.tracker.AnalyticsTracker;
import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.MutableModule;
import app.welvelio.WelveLioConfig;
import screen.FactoryScreen;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Shared through INSTANCE. It registers dependency definitions for the module.
 */
public final class RoutingModule extends MutableModule {
    public static final RoutingModule INSTANCE = new RoutingModule();

    // Registers the factory definitions of this module
    @Override
    public void definitions(ItemList api_definition) {
        // Kind.Factory means a new instance is made for each request rather than one shared
        // instance.
        api_definition.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(FactoryScreen.class)));
        api_definition.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(WelveLioConfig.class)));
        api_definition.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class)));
    }
}
