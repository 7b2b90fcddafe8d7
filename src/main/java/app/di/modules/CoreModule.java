package app.di.modules;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;
import app.loader.FlowProvider;
import app.loader.SuspendLoader;
import app.portfolio.model.BuyAvailabilityLoader;
import app.portfolio.model.PortfolioMiddle;
import app.sync.QualificationChecker;
import app.sync.SuspendInitializer;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import user.agreements.AccountsRepository;
import user.agreements.ExchangeRateFlowSource;
import user.agreements.UserDataSetter;
import user.agreements.UserPortfolioSource;

/**
 * Single shared module instance; definitions only appends to the given list.
 */
public final class CoreModule extends MutableModule {
    public static final CoreModule instance = new CoreModule();

    @Override // app.di.module.MutableModule
    public void definitions(ItemList itemList) {
        // Every entry here is scoped, one instance per scope, except BuyAvailabilityLoader.
        Kind kind = Kind.Scoped;
        // This is the caller's list. Entries are added to it and existing ones are left in place.
        ArrayList items = itemList.items;
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(QualificationChecker.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(PortfolioMiddle.class)));
        // Factory: a new BuyAvailabilityLoader on every request instead of one per scope.
        items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(BuyAvailabilityLoader.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ExchangeRateFlowSource.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SuspendLoader.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(FlowProvider.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SuspendInitializer.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AccountsRepository.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(UserPortfolioSource.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(UserDataSetter.class)));
    }
}
