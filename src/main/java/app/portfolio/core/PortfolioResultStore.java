/*
 * Holds a mutable portfolio state and the last loading Result, which may carry a failure instead
 * of a value.
 */
package app.portfolio.core;

import inv.feature.portfolio.core.impl.domain.PortfolioCoreInteractorImpl;

import kotlin.Result;

import app.agreement.Portfolio;

public interface PortfolioResultStore {
    Portfolio getState();

    Result<PortfolioCoreInteractorImpl.PortfolioResult> getResult();

    void setState(Portfolio portfolio);

    void setResult(Result<PortfolioCoreInteractorImpl.PortfolioResult> kotlinResult);
}
