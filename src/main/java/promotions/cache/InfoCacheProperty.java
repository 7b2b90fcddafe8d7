/*
 * Kotlin property delegate that keeps one PromotionInfo in a TimedCache under the fixed key
 * promotion_info_key, ignoring the owner object and KProperty arguments of getValue and setValue.
 */
package promotions.cache;

import inv.feature.promotions.impl.data.model.PromotionInfo;

import app.cache.TimedCache;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import cachesink.ActionSink;

public final class InfoCacheProperty implements ReadWriteProperty {
    public final ActionSink cache;

    public InfoCacheProperty(TimedCache timedCache) {
        this.cache = timedCache;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        return cache.getValue(PromotionInfo.class, "promotion_info_key");
    }

    @Override
    public void setValue(Object obj, KProperty property, Object t) {
        // The value is stored as given; its type is only supplied on read, as PromotionInfo.class.
        cache.put("promotion_info_key", t);
    }
}
