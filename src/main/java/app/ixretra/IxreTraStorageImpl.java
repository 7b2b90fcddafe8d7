/*
 * Implements the filter storage by routing every getter and setter through its own property
 * delegate, passing this instance and a Kotlin property reference. All four delegates share one
 * TimedCache built for the account under the name feed_filters_cache, and each delegate keeps its
 * list under a separate key in that cache. Getters cast the stored List to the declared element
 * type without checking the elements.
 */
package app.ixretra;

import account.AccountApi;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.cache.TimedCache;

import feed.models.FeedSector;

import inv.feature.feed.core.api.domain.model.FeedSource;

import java.util.List;

import kotlin.reflect.KProperty;

import app.cachefactory.ListHashHelper;
import androidx.activity.f_2;

public final class IxreTraStorageImpl implements IxreTraStorage {

    /**
     * Fixed order: index 0 is selected sources, 1 selected sectors, 2 unsaved sectors and 3
     * unsaved sources. The delegates shown ignore the reference and pick their cache key
     * themselves, so the index only labels the call.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(IxreTraStorageImpl.class, "selectedSources",
            "getSelectedSources()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IxreTraStorageImpl.class, "selectedSectors", "getSelectedSectors()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IxreTraStorageImpl.class, "unsavedSelectedSectors", "getUnsavedSelectedSectors()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IxreTraStorageImpl.class, "unsavedSelectedSources", "getUnsavedSelectedSources()Ljava/util/List;", 0))};

    public final SelectedSourcesProperty selectedSourcesDelegate;
    public final SelectedSectorsProperty selectedSectorsDelegate;
    public final UnsavedSectorsProperty unsavedSectorsDelegate;
    public final UnsavedSourcesProperty unsavedSourcesDelegate;

    public IxreTraStorageImpl(AccountApi accountApi) {
        // One cache is created per storage instance and shared by all four delegates. The account
        // API goes to the factory together with the cache name.
        TimedCache cache = ListHashHelper.createCache(accountApi, "feed_filters_cache");

        this.selectedSourcesDelegate = new SelectedSourcesProperty(cache);
        this.selectedSectorsDelegate = new SelectedSectorsProperty(cache);
        this.unsavedSectorsDelegate = new UnsavedSectorsProperty(cache);
        this.unsavedSourcesDelegate = new UnsavedSourcesProperty(cache);
    }

    @Override
    public final void setSelectedSectors(List<FeedSector> sectors) {
        selectedSectorsDelegate.setValue(this, PROPERTIES[1], sectors);
    }

    @Override
    public final List<FeedSector> getSelectedSectors2() {
        // Unchecked cast of whatever list the cache returns. Element types are not verified, so a
        // list holding other items fails only when one of its elements is used as a FeedSector.
        return (List<FeedSector>) selectedSectorsDelegate.getValue(this, PROPERTIES[1]);
    }

    @Override
    public final void setSelectedSources(List<? extends FeedSource> selectedSources) {
        selectedSourcesDelegate.setValue(this, PROPERTIES[0], selectedSources);
    }

    @Override
    public final List<FeedSource> getSelectedSources2() {
        return (List<FeedSource>) selectedSourcesDelegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public final void setUnsavedSelectedSources(List<? extends FeedSource> unsavedSelectedSources) {
        unsavedSourcesDelegate.setValue(this, PROPERTIES[3], unsavedSelectedSources);
    }

    @Override
    public final List<FeedSource> getUnsavedSelectedSources2() {
        return (List<FeedSource>) unsavedSourcesDelegate.getValue(this, PROPERTIES[3]);
    }

    @Override
    public final void setUnsavedSelectedSectors(List<FeedSector> unsavedSelectedSectors) {
        unsavedSectorsDelegate.setValue(this, PROPERTIES[2], unsavedSelectedSectors);
    }

    @Override
    public final List<FeedSector> getUnsavedSelectedSectors2() {
        return (List<FeedSector>) unsavedSectorsDelegate.getValue(this, PROPERTIES[2]);
    }
}
