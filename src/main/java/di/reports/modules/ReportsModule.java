package di.reports.modules;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import domain.subscription.SubscriptionDataSource;
import domain.subscription.SubscriptionRepository;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ReportsModule extends MutableModule {
    public static final ReportsModule INSTANCE = new ReportsModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList list) {
        // Both definitions are scoped. Each scope gets one shared instance; there is no single
        // instance for the whole app.
        Kind kind = Kind.Scoped;
        list.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class)));
        list.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SubscriptionDataSource.class)));
    }
}
