package app.di19;

import app.di.module.MutableModule;

import app.feed.analytics2.FeedAnalyticsListener;
import app.feed.analytics2.FeedAnalyticsTracker;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Registers scoped definitions with no qualifier. Callers share the single INSTANCE.
 */
public final class ScopedDefinitionsModule extends MutableModule {

    public static final ScopedDefinitionsModule INSTANCE = new ScopedDefinitionsModule();

    @Override
    public final void definitions(ItemList itemList) {
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(FeedAnalyticsListener.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(FeedAnalyticsTracker.class)));
    }
}
