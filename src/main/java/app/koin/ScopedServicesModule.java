package app.koin;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import app.portfolio.analytics.AgreementAnalytics;
import app.portfolio.analytics.PortfolioAnalyticsListener;
import app.portfolio.analytics.ViewAnalyticsListener;
import app.portfolio.analytics.PortfolioViewListener;
import app.portfolio.analytics.PortfolioStatusListener;
import app.portfolio.analytics.AssetsListListener;
import app.portfolio.analytics.UpcomingPayoutListener;
import app.portfolio.analytics.UpcomingPayoutViewListener;
import app.portfolio.analytics.TextAnalyticsListener;

import org.koin.core.definition.Kind;

/**
 * Koin module that registers the portfolio analytics listeners.
 */
public final class ScopedServicesModule extends MutableModule {

    /**
     * Shared instance of the module.
     */
    public static final ScopedServicesModule instance = new ScopedServicesModule();

    @Override
    public final void definitions(ItemList items) {
        // All entries use Kind.Scoped, so Koin creates one instance of each class per scope, not
        // one per app.
        items.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AgreementAnalytics.class)));
        // This is the same list the entry above was added to, and entries keep declaration order.
        ArrayList arrayList = items.items;
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PortfolioAnalyticsListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ViewAnalyticsListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PortfolioViewListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PortfolioStatusListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AssetsListListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(UpcomingPayoutListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(UpcomingPayoutViewListener.class)));
        arrayList.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(TextAnalyticsListener.class)));
    }
}
