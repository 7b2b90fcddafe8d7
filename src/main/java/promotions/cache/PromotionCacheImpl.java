/*
 * Implements PromotionCache over three TimedCache instances built from AccountApi: an info cache
 * shared by the PromotionInfo and check-on-start delegates, a promotion cache keyed by
 * PromotionFromType, and a sale-condition cache keyed by a prefixed id. The single-value getters
 * and setters go through the delegate objects and pass entries of the static properties array as
 * the KProperty argument. The two keyed caches get their TTLs in the constructor, while the info
 * cache takes whatever ListHashHelper configures.
 */
package promotions.cache;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import promotions.gift.sell.Promotion;
import promotions.gift.sell.SaleConditions;

import cachebuilder.TimedCacheBuilder;

import app.cache.TimedCache;

import app.cachefactory.ListHashHelper;
import account.AccountApi;

import inv.feature.promotions.api.domain.model.PromotionFromType;
import inv.feature.promotions.impl.data.model.PromotionInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;
import androidx.activity.f_2;

public final class PromotionCacheImpl implements PromotionCache {

    /**
     * Joined in front of each typeConditionId to form the store key, e.g. id 42 is stored under
     * "promotion_sale_condition_cache_42".
     */
    private static final String PROMOTION_SALE_CONDITION_CACHE_KEY = "promotion_sale_condition_cache_";

    public final TimedCache promotionCache;

    public final TimedCache saleConditionCache;

    public final InfoCacheProperty infoCacheProperty;

    public final CheckOnStartProperty checkOnStartProperty;

    public PromotionCacheImpl(AccountApi accountApi) {
        // Built by ListHashHelper rather than configured here, so its TTL is not the one or five
        // minutes set below.
        TimedCache infoCache = ListHashHelper.createCache(accountApi, "promotion_info_cache");

        TimedCacheBuilder<Object> saleConditionBuilder = accountApi.getFirst()
            .forKey("promotion_sale_condition_cache");
        TimeUnit unit = TimeUnit.MINUTES;
        // TTL is given in milliseconds: toMillis(1) is 60000 ms for sale conditions, and
        // toMillis(5) below gives 300000 ms for promotion lists.
        saleConditionBuilder.setTtl(unit.toMillis(1L));
        this.saleConditionCache = saleConditionBuilder.build();

        TimedCacheBuilder<Object> promotionBuilder = accountApi.getFirst()
            .forKey("promotion_cache");
        promotionBuilder.setTtl(unit.toMillis(5L));
        this.promotionCache = promotionBuilder.build();

        this.infoCacheProperty = new InfoCacheProperty(infoCache);

        // Both delegates wrap the same infoCache; their different keys keep the PromotionInfo
        // entry and the flag entry apart.
        this.checkOnStartProperty = new CheckOnStartProperty(infoCache);
    }

    @Override
    public void setPromotionInfo(PromotionInfo promotionInfo) {
        infoCacheProperty.setValue(this, properties[0], promotionInfo);
    }

    @Override
    public PromotionInfo getPromotionInfo() {
        Object value = infoCacheProperty.getValue(this, properties[0]);
        return (PromotionInfo) value;
    }

    @Override
    public void setCheckOnStart(Boolean checkOnStart) {
        checkOnStartProperty.setValue(this, properties[1], checkOnStart);
    }

    @Override
    public Boolean getCheckOnStart() {
        Object value = checkOnStartProperty.getValue(this, properties[1]);
        return (Boolean) value;
    }

    @Override
    public void putPromotions(PromotionFromType promotionFromType, List<Promotion> promotions) {
        promotionCache.put(promotionFromType, promotions);
    }

    @Override
    public List<Promotion> getPromotionsByType(PromotionFromType promotionFromType) {
        // The cast is unchecked: the entry is read as a raw List and its element type is assumed
        // from what putPromotions stored.
        return (List) promotionCache.getValue(List.class, promotionFromType);
    }

    @Override
    public void putSaleCondition(String typeConditionId, SaleConditions saleConditions) {
        saleConditionCache.put(PROMOTION_SALE_CONDITION_CACHE_KEY + typeConditionId, saleConditions);
    }

    @Override
    public SaleConditions getSaleCondition(String typeConditionId) {
        return (SaleConditions) saleConditionCache.getValue(SaleConditions.class, PROMOTION_SALE_CONDITION_CACHE_KEY + typeConditionId);
    }

    @Override
    public void clear() {
        // Only these two stores are emptied; infoCache, holding the PromotionInfo and the
        // check-on-start flag, keeps its entries.
        promotionCache.getStore().clear();
        saleConditionCache.getStore().clear();
    }

    /**
     * Property references passed to the delegates as their KProperty argument, index 0 for
     * PromotionInfo and index 1 for the check-on-start flag; the delegates do not read them.
     */
    public static final KProperty<?>[] properties = {
        new MutablePropertyReference1Impl(PromotionCacheImpl.class, "promotionInfoCache", "getPromotionInfoCache()Linv/feature/promotions/impl/data/model/PromotionInfo;", 0),
        new MutablePropertyReference1Impl(PromotionCacheImpl.class, "isPromotionConnectionOnStartSkipped", "isPromotionConnectionOnStartSkipped()Ljava/lang/Boolean;", 0)
    };
}
