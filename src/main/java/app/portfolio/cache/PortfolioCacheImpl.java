package app.portfolio.cache;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.cachefactory.ListHashHelper;

import account.Account;

import account.AccountApi;

import app.cache.TimedCache;

import app.market.price.MarketPrice;

import instrument.Instrument2;

import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.feature.portfolio.core.impl.data.model.SberBpifDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import androidx.activity.f_2;

/**
 * Кэш данных портфеля.
 *
 *
 * @property accounts список аккаунтов
 * @property agreements список соглашений
 * @property sberFunds список Sber фондов
 */
public  final  class PortfolioCacheImpl implements PortfolioStore {

    /**
     * All portfolio lists live in this one cache under separate keys.
     */
    public final TimedCache cache;

    public PortfolioCacheImpl(AccountApi api) {
        this.cache = ListHashHelper.createCache(api, "portfolio_cache");
        this.accountsProperty = new AccountsProperty(cache);
        this.agreementsProperty = new AgreementsProperty(cache);
        this.sberFundsProperty = new SberFundsProperty(cache);
    }


    public final AccountsProperty accountsProperty;
    public final AgreementsProperty agreementsProperty;
    public final SberFundsProperty sberFundsProperty;

    /**
     * Получает список всех соглашений.
     *
     * @return List&lt;Agreement&gt; или null, если не установлено
     */
    @Override
    public List<Agreement> getAgreements2() {
        // Indices in properties are 0 accounts, 1 agreements, 2 sberFunds. Each accessor must use
        // the index for its own list.
        return (List<Agreement>) agreementsProperty.getValue(this, (KProperty<?>) properties[1]);
    }

    /**
     * Получает список всех аккаунтов.
     *
     * @return список аккаунтов или null, если не установлено
     */
    @Override
    public List<Account> getAccounts2() {
        return (List<Account>) accountsProperty.getValue(this, (KProperty<?>) properties[0]);
    }

    /**
     * Устанавливает список всех соглашений.
    */
    @Override
    public void setAgreements(ArrayList agreements) {
        agreementsProperty.setValue(this, (KProperty<?>) properties[1], agreements);
    }

    /**
     * Добавляет список цен рынка. Списки объединяются с существующими ценами.
     */
    @Override
    public void addMarketPrices(List<MarketPrice> prices) {
        // A missing list counts as empty, so the first call just stores prices.
        List current = this.getMarketPrices();
        if (current == null) current = CollectionsKt.emptyList();
        // New prices go first and nothing is deduplicated. For example, stored [a, b] plus added
        // [c] gives [c, a, b], and adding a again gives [a, c, a, b].
        cache.put("MARKET_PRICES_KEY", CollectionsKt.plus(prices, current));
    }

    /**
     * Устанавливает список всех аккаунтов.
    */
    @Override
    public void setAccounts(ArrayList accounts) {
        accountsProperty.setValue(this, (KProperty<?>) properties[0], accounts);
    }

    /**
     * Устанавливает список Sber фондов.
    */
    @Override
    public void setSberFunds(List<SberBpifDto> sberFunds) {
        sberFundsProperty.setValue(this, (KProperty<?>) properties[2], sberFunds);
    }

    @Override
    public void addInstruments(List<Instrument2> instruments) {
        List current = this.getInstruments();
        if (current == null) current = CollectionsKt.emptyList();
        // Same merge as market prices: new instruments first, with duplicates kept.
        cache.put("INSTRUMENTS_KEY", CollectionsKt.plus(instruments, current));
    }

    @Override
    public List<Instrument2> getInstruments() {
        // Null until addInstruments has been called.
        List instruments = (List<Instrument2>) cache.getValue(List.class, "INSTRUMENTS_KEY");
        return instruments;
    }
    /**
     * Получает список всех Sber фондов.
     *
     * @return список фондов или null, если не установлено
    */
    @Override
    public List<SberBpifDto> getSberFunds2() {
        return (List<SberBpifDto>) sberFundsProperty.getValue(this, (KProperty<?>) properties[2]);
    }

    /** Получает список цен рынка.
     *
     * return список цен или null, если не установлено
    */
    @Override
    public  List<MarketPrice> getMarketPrices() {
        return (List<MarketPrice>) cache.getValue(List.class, "MARKET_PRICES_KEY");
    }


    /**
     * Order sets the indices used by the accessors. The delegates ignore the property passed to
     * them.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortfolioCacheImpl.class, "accounts", "getAccounts()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortfolioCacheImpl.class, "agreements", "getAgreements()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortfolioCacheImpl.class, "sberFunds", "getSberFunds()Ljava/util/List;", 0))
    };

}
