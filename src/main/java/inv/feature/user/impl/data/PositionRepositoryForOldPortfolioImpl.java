/*
 * Serves the older portfolio's position data as flows built by PositionsOldFlows from the
 * positions repository and the mapper. The holder flow from positionsOld is the base, and the
 * per-agreement positions flow and the slices flow are each derived from it.
 */
package inv.feature.user.impl.data;

import app.loader.FlowProvider;

import portfolio.mapper.PortfolioPositionMapper;

import app.portfolio.positions2.PositionsRepository;

import app.portfolio2.PortfolioPositionHolder;

import inv.network.entity.agreement.AgreementFull;
import inv.network.entity.portfolio.PortfolioPositionData;

import inv.util.result.InvestorResult;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import app.portfolio.slices.GlobalAssets;
import kotlin.Result;

public final class PositionRepositoryForOldPortfolioImpl implements FlowProvider {

    public final PositionsRepository api;

    public final PortfolioPositionMapper mapper;

    public PositionRepositoryForOldPortfolioImpl(PositionsRepository api, PortfolioPositionMapper mapper) {
        super();
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public final Flow<InvestorResult<PortfolioPositionHolder>> positionsOld() {
        return PositionsOldFlows.positionsOld(this.api, this.mapper);
    }

    @Override
    public final Flow<InvestorResult<PortfolioPositionData>> getPositionsFlow(List<AgreementFull> agreements) {
        // Calls positionsOld() again instead of keeping a flow, so each request is built from a
        // new PositionsOldFlows.positionsOld call.
        return PositionsOldFlows.positionsOf(positionsOld(), agreements);
    }

    @Override
    public final Flow<InvestorResult<PortfolioPositionHolder>> getSlicesFlow(InvestorResult<PortfolioPositionHolder> slices, boolean withCurrencies) {
        // The given slices and withCurrencies are passed unchanged to PositionsOldFlows.slicesOf.
        return PositionsOldFlows.slicesOf(positionsOld(), slices, withCurrencies);
    }
}
