/*
 * Keeps one list of strings in a TimedCache created from the account API under the cache name
 * TECH_COLLECTION_ANALYTIC_CACHE_NAME, stored under the key TECH_COLLECTION_SENT_PREVIEW_EVENTS.
 * Both interface methods go through PreviewEventsDelegate, a Kotlin ReadWriteProperty, and pass
 * this object and the single KProperty in PROPERTIES. The delegate ignores both and talks only to
 * the cache.
 */
package analytics4;

import account.AccountApi;
import app.cachefactory.ListHashHelper;
import app.cache.TimedCache;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import androidx.activity.f_2;

public final class PreviewEventStoreImpl implements PreviewEventStore {
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(PreviewEventStoreImpl.class, "sentPreviewEventList", "getSentPreviewEventList()Ljava/util/List;", 0))};
    public final PreviewEventsDelegate delegate;

    public static final class PreviewEventsDelegate implements ReadWriteProperty {
        public final TimedCache cache;

        public PreviewEventsDelegate(TimedCache timedCache) {
            this.cache = timedCache;
        }

        @Override
        public final Object getValue(Object obj, KProperty kProperty) {
            // Asks the cache for a List under the fixed key; element types are not checked, so the
            // getter's cast to List<String> is unchecked.
            return this.cache.getValue(List.class, "TECH_COLLECTION_SENT_PREVIEW_EVENTS");
        }

        @Override
        public final void setValue(Object obj, KProperty kProperty, Object obj2) {
            // Stores the whole list and replaces any earlier value, so callers pass the full list
            // rather than additions.
            this.cache.put("TECH_COLLECTION_SENT_PREVIEW_EVENTS", obj2);
        }
    }

    public PreviewEventStoreImpl(AccountApi api) {
        this.delegate = new PreviewEventsDelegate(ListHashHelper.createCache(api, "TECH_COLLECTION_ANALYTIC_CACHE_NAME"));
    }

    @Override
    public void setSentPreviewEventList(List<String> list) {
        this.delegate.setValue(this, PROPERTIES[0], list);
    }

    @Override
    public List<String> getSentPreviewEventList() {
        return (List) this.delegate.getValue(this, PROPERTIES[0]);
    }
}
