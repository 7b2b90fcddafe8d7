/*
 * Appends sixteen definitions in one fixed order, five of Koin's Factory kind and eleven of
 * Scoped. FragmentNavigator, ComponentCallback, FeedbackEvents, EventSink and EnterAppNavigator
 * are factories, built anew on each lookup. The content sources, settings, flags and tutorial
 * state are scoped, with one instance per scope.
 */
package app.di2

import app.component.callback.ComponentCallback
import app.contentapi.ContentSource
import app.contentapi.EnterAppNavigator
import app.contentapi.PlaceInfoSource
import app.contentapi.SettingsStore
import app.contentapi.TitleProvider
import app.di.module.MutableModule
import app.events.EventSink
import app.promo.PromoFlags
import app.tutorial.TutorialState
import banners.PortfolioAvailability
import feedback.analytics.FeedbackEvents
import normelin.NormeLinFlag
import api.definition.ApiDefinition
import api.definition.ItemList
import promo.banners.flags.SmartBannerToggle
import calsanor.CalsaNorFlags
import stories.features.StoriesFeatures
import ui.navigation.FragmentNavigator

import org.koin.core.definition.Kind

object AppModule : MutableModule() {
    /**
     * JvmField exposes the object to Java as the static field instance.
     */
    @JvmField val instance = this

    // Registers each definition with its kind and no qualifier.
    override fun definitions(itemList: ItemList) {
        val items = itemList.items
        // The factory and scoped locals choose the kind entry by entry, so swapping the argument
        // on one line changes only that class's lifetime.
        val factory = Kind.Factory
        val scoped = Kind.Scoped
        items.add(ApiDefinition(factory, null, FragmentNavigator::class))
        items.add(ApiDefinition(factory, null, ComponentCallback::class))
        items.add(ApiDefinition(scoped, null, PlaceInfoSource::class))
        items.add(ApiDefinition(scoped, null, ContentSource::class))
        items.add(ApiDefinition(scoped, null, TitleProvider::class))
        items.add(ApiDefinition(factory, null, FeedbackEvents::class))
        items.add(ApiDefinition(factory, null, EventSink::class))
        items.add(ApiDefinition(factory, null, EnterAppNavigator::class))
        // This SettingsStore is app.contentapi.SettingsStore, not the app.storage2 class of the
        // same name, so the two register as separate definitions.
        items.add(ApiDefinition(scoped, null, SettingsStore::class))
        items.add(ApiDefinition(scoped, null, CalsaNorFlags::class))
        items.add(ApiDefinition(scoped, null, StoriesFeatures::class))
        items.add(ApiDefinition(scoped, null, PortfolioAvailability::class))
        items.add(ApiDefinition(scoped, null, PromoFlags::class))
        items.add(ApiDefinition(scoped, null, NormeLinFlag::class))
        items.add(ApiDefinition(scoped, null, SmartBannerToggle::class))
        items.add(ApiDefinition(scoped, null, TutorialState::class))
    }
}
