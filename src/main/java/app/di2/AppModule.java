package app.di2;

import app.component.callback.ComponentCallback;
import app.contentapi.ContentSource;
import app.contentapi.EnterAppNavigator;
import app.contentapi.PlaceInfoSource;
import app.contentapi.SettingsStore;
import app.contentapi.TitleProvider;
import app.di.module.MutableModule;
import app.events.EventSink;
import app.promo.PromoFlags;
import app.tutorial.TutorialState;
import banners.PortfolioAvailability;
import feedback.analytics.FeedbackEvents;
import normelin.NormeLinFlag;
import api.definition.ApiDefinition;
import api.definition.ItemList;
import promo.banners.flags.SmartBannerToggle;
import calsanor.CalsaNorFlags;
import stories.features.StoriesFeatures;
import ui.navigation.FragmentNavigator;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Stateless module: definitions only appends to the list it is given, so one shared instance
 * serves every caller.
 */
public final class AppModule extends MutableModule {
    public static final AppModule instance = new AppModule();

    // Registers each definition with its kind and no qualifier.
    @Override
    public final void definitions(ItemList itemList) {
        // Entries go onto the caller's list in this order, and calling definitions twice appends
        // every entry a second time.
        ArrayList items = itemList.items;
        // In Koin, a factory definition yields a new object on each request, while a scoped one is
        // reused within its scope.
        Kind factory = Kind.Factory;
        Kind scoped = Kind.Scoped;
        items.add(new ApiDefinition(factory, null, Reflection.getOrCreateKotlinClass(FragmentNavigator.class)));
        items.add(new ApiDefinition(factory, null, Reflection.getOrCreateKotlinClass(ComponentCallback.class)));
        // Moving an entry between factory and scoped changes whether callers in one scope share a
        // single object.
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(PlaceInfoSource.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(ContentSource.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(TitleProvider.class)));
        items.add(new ApiDefinition(factory, null, Reflection.getOrCreateKotlinClass(FeedbackEvents.class)));
        items.add(new ApiDefinition(factory, null, Reflection.getOrCreateKotlinClass(EventSink.class)));
        items.add(new ApiDefinition(factory, null, Reflection.getOrCreateKotlinClass(EnterAppNavigator.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(SettingsStore.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(CalsaNorFlags.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(StoriesFeatures.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(PortfolioAvailability.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(PromoFlags.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(NormeLinFlag.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(SmartBannerToggle.class)));
        items.add(new ApiDefinition(scoped, null, Reflection.getOrCreateKotlinClass(TutorialState.class)));
    }
}
