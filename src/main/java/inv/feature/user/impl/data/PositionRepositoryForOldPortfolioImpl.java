package inv.feature.user.impl.data;

import app.loader.FlowProvider;

import portfolio.mapper.PortfolioPositionMapper;

import app.portfolio.positions2.PositionsRepository;

import app.portfolio.slices.GlobalAssets;

import inv.util.extension.InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the old-portfolio positions flow, built on the positions repository and mapper.
 */
public final class PositionRepositoryForOldPortfolioImpl implements FlowProvider {

    public final PositionsRepository api;

    public final PortfolioPositionMapper mapper;

    public PositionRepositoryForOldPortfolioImpl(PositionsRepository api, PortfolioPositionMapper mapper) {
        super();
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public final InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1 positionsOld() {
        Flow<Result<GlobalAssets>> positions = this.api.observePositions(null);
        PositionRepositoryForOldPortfolioImpl$positionsOld$$inlined$map$1 mapped = new PositionRepositoryForOldPortfolioImpl$positionsOld$$inlined$map$1(positions);
        PositionRepositoryForOldPortfolioImpl$positionsOld$2 transform = new PositionRepositoryForOldPortfolioImpl$positionsOld$2(this, null);
        // This only assembles the chain. The map stage and the result transform run for each
        // emission while the returned flow is collected.
        return new InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1(mapped, transform);
    }
}
