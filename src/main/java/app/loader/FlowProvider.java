/*
 * Declares three sources of portfolio position results as Kotlin flows: one without arguments, one
 * per list of agreements, and one that takes an existing result and a currencies flag.
 */
package app.loader;

import app.portfolio2.PortfolioPositionHolder;

import inv.network.entity.agreement.AgreementFull;
import inv.network.entity.portfolio.PortfolioPositionData;

import inv.util.result.InvestorResult;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Positions of the old portfolio as flows of results.
 */
public interface FlowProvider {
    Flow<InvestorResult<PortfolioPositionHolder>> positionsOld();

    Flow<InvestorResult<PortfolioPositionData>> getPositionsFlow(List<AgreementFull> agreements);

    Flow<InvestorResult<PortfolioPositionHolder>> getSlicesFlow(InvestorResult<PortfolioPositionHolder> slices, boolean withCurrencies);
}
