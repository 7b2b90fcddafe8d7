/*
 * Keeps the last portfolio result and the current portfolio state in one cache created from the
 * account API under "portfolio_core_state_cache". Setters and getters go through two delegates,
 * SnapshotProperty for the result and StateProperty for the state. Each delegate uses its own key,
 * so writing one never replaces the other.
 */
package app.portfolio.cache;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.cachefactory.ListHashHelper;

import app.agreement.Portfolio;

import account.AccountApi;

import app.cache.TimedCache;

import app.portfolio.core.PortfolioResultStore;

import inv.feature.portfolio.core.impl.domain.PortfolioCoreInteractorImpl;

import kotlin.Result;
import kotlin.reflect.KProperty;
import androidx.activity.f_2;

/**
 * Кэш снэпшота результата портфеля и текущего состояния портфеля.
 */
public final class PortfolioStateCache implements PortfolioResultStore {

    /**
     * Index 0 is passed for the result and index 1 for the state. The delegates read and write by
     * their own keys and do not use these references.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortfolioStateCache.class,
            "portfolioSnapshot", "getPortfolioSnapshot-xLWZpok()Lkotlin/Result;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortfolioStateCache.class,
            "portfolioState", "getPortfolioState()Linv/feature/portfolio/core/api/domain/model/Portfolio;", 0))
    };

    public PortfolioStateCache(AccountApi api) {
        TimedCache cache = ListHashHelper.createCache(api, "portfolio_core_state_cache");
        this.snapshotProperty = new SnapshotProperty(cache);
        this.stateProperty = new StateProperty(cache);
    }

    public final SnapshotProperty snapshotProperty;

    @Override
    public void setResult(Result<PortfolioCoreInteractorImpl.PortfolioResult> result) {
          // The Result is stored as it is, so a failed result is cached too and is returned by
          // getResult.
          snapshotProperty.setValue(this, $$delegatedProperties[0], result);
    }

    public final StateProperty stateProperty;

    @Override
    public void setState(Portfolio state) {
          stateProperty.setValue(this, $$delegatedProperties[1], state);
    }

    @Override
    public Portfolio getState() {
            return (Portfolio) stateProperty.getValue(this, (KProperty<?>) $$delegatedProperties[1]);
    }

    @Override
    public Result<PortfolioCoreInteractorImpl.PortfolioResult> getResult() {
        // The cast checks only the Result class at run time; the wrapped PortfolioResult type is
        // not checked.
        return (Result<PortfolioCoreInteractorImpl.PortfolioResult>) snapshotProperty.getValue(this, $$delegatedProperties[0]);
    }
}
