/*
 * Registers four scoped definitions, one each for a portfolio settings interactor, asset sorting
 * settings, an account name formatter and a label provider, by appending ApiDefinition entries to
 * the given item list.
 */
package app.di20;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import common.labels.LabelProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import portfoliosettings.AccountNameFormatter;
import portfoliosettings.PortfolioSettingsInteractor;
import portfolio.settings.sorting.AssetsSortingSettings;

/**
 * Module registering scoped definitions.
 */
public final class CoreScopeModule extends MutableModule {
    /**
     * Single shared instance through which the module is used.
     */
    public static final CoreScopeModule INSTANCE = new CoreScopeModule();

    @Override
    public final void definitions(ItemList items) {
        Kind kind;
        // kind is assigned Kind.Scoped inside this first call and reused below, so all four
        // definitions share it.
        items.items.add(new ApiDefinition(kind = Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PortfolioSettingsInteractor.class)));
        // entries aliases items.items, so the later adds go to the same list.
        ArrayList entries = items.items;
        entries.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AssetsSortingSettings.class)));
        entries.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AccountNameFormatter.class)));
        entries.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(LabelProvider.class)));
    }

}
