/*
 * Keeps currency data in two caches. The main cache holds the currency info list and per-currency
 * rates keyed by currency code. The market cache, whose lifetime comes from the config, holds
 * market rates. putRate and getRate use the main cache, while putRateIfValid and buildRateMap use
 * the market cache, so buildRateMap does not read rates stored with putRate. The info list is read
 * and written through a CurrencyInfoProperty delegate over the main cache.
 */
package app.portfolio.cache;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import account.AccountApi;

import app.cache.TimedCache;

import cachebuilder.TimedCacheBuilder;

import app.scroll.state.BehaviorDurations;

import app.cachefactory.ListHashHelper;

import app.positions.config.PositionsConfig;

import currency2.CurrencyInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;
import kotlin.time.Duration;
import androidx.activity.f_2;

/**
 * Кэш курсов валют, рыночных курсов с ограниченным временем жизни и списка информации о валютах.
 */
public final  class CurrencyCacheImpl implements CurrencyCache {
    /**
     * Index 0 describes the currenciesInfo property and is passed to the delegate, which does not
     * use it.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(CurrencyCacheImpl.class, "currenciesInfo", "getCurrenciesInfo()Ljava/util/List;", 0))
    };

    public final TimedCache cache;

    public final TimedCache marketCache;

    public CurrencyCacheImpl(AccountApi api, PositionsConfig config) {
        this.cache = ListHashHelper.createCache(api, "currency_cache");
        TimedCacheBuilder<Object> marketCacheBuilder = api.getFirst().forKey("currency_market_cache");
        // The lifetime in whole milliseconds is divided by 1000 with integer division and then
        // converted back, so sub-second parts are dropped. For example, 90500 becomes 90 seconds,
        // giving a TTL of 90000.
        marketCacheBuilder.setTtl(TimeUnit.SECONDS.toMillis(BehaviorDurations.inWholeMilliseconds(config.getMainCurrenciesRateCacheLifeTime()) / 1000));
        this.marketCache = marketCacheBuilder.build();
        this.currencyInfo = new CurrencyInfoProperty(cache);
    }

    @Override
    public  BigDecimal getRate(Currency cur) {
        return (BigDecimal) cache.getValue(BigDecimal.class, cur.getCurrencyCode());
    }

    public final CurrencyInfoProperty currencyInfo;

    @Override
    public  void setCurrencies(List<CurrencyInfo> currencies) {
        currencyInfo.setValue(this, $$delegatedProperties[0], currencies);
    }

    @Override
    public  void putRate(BigDecimal bigDecimal, Currency cur) {
        cache.put(cur.getCurrencyCode(), bigDecimal);
    }

    /**
     * Сопоставляет каждой валюте её рыночный курс из кэша (null, если курса нет).
     */
    @Override
    public  LinkedHashMap<Currency, BigDecimal> buildRateMap(List<Currency> only) {
        // The map starts with at least 16 slots. Entries follow the order of only, and a currency
        // listed twice yields one entry.
        LinkedHashMap map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(only.size()), 16));
        for (Object item : only) {
            String currencyCode = ((Currency) item).getCurrencyCode();
            map.put(item, (BigDecimal) marketCache.getValue(BigDecimal.class, currencyCode));
        }
        return map;
    }

    @Override
    public  List<CurrencyInfo> getCurrencies() {
        return (List<CurrencyInfo>) currencyInfo.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public  void putRateIfValid(BigDecimal readRate, Currency rateCur) {
        // If either the rate or the currency is null, nothing is stored.
        if (rateCur != null && readRate != null) {
            marketCache.put(rateCur.getCurrencyCode(), readRate);
        }
    }
}
