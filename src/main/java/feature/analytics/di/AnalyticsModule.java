package feature.analytics.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.LibraryModule;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;

/**
 * Registers the composite analytics tracker through the shared INSTANCE.
 */
public final class AnalyticsModule extends LibraryModule {

    public static final AnalyticsModule INSTANCE = new AnalyticsModule();

    @Override
    public final void definitions(ItemList $this$module) {
        // Scoped with a null qualifier, so at most one unqualified tracker binding may exist per
        // scope.
        $this$module.items.add(
                new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(CompositeAnalyticsTracker.class)));
    }
}
