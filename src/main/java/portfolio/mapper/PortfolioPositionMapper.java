package portfolio.mapper;

import converter.Converter;

import app.portfolio.flags.PortfolioFeatureFlags;

import inv.feature.portfolio.core.api.domain.model.position.Position;
import inv.network.entity.portfolio.PortfolioPositionData;
import inv.network.entity.portfolio.PositionItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Converts domain positions into the network payload. The feature flag only sets the SCP support
 * flag of the result.
 */
public final class PortfolioPositionMapper extends Converter<List<Position>,PortfolioPositionData> {
    public final PortfolioFeatureFlags positionSource;

    public PortfolioPositionMapper(PortfolioFeatureFlags positionSource) {
        this.positionSource = positionSource;
    }

    @Override
    public PortfolioPositionData convert(List<Position> positions) {
        // One item is added per position, keeping input order. An empty input gives an empty item
        // list.
        List<PositionItem> positionsItems = new ArrayList<>(CollectionsKt.h(positions));
        for (Position position : positions){
            // Missing text fields fall back to "". A missing market value or absolute income, or a
            // missing inner value, falls back to BigDecimal.ZERO. assetId, species, accountId and
            // agreementId are dereferenced directly and must be non-null.
            positionsItems.add(
                    new PositionItem(
                            position.assetId.value,
                            position.name == null ? "" : position.name,
                            position.count,
                            position.species.toString(),
                            position.speciesId == null ? "" : position.speciesId,
                            position.accountId.value,
                            position.agreementId.value,
                            position.marketValue != null && position.marketValue.value != null ? position.marketValue.value : BigDecimal.ZERO,
                            position.depoAccount,
                            position.finUserTag == null ? "" : position.finUserTag,
                            position.currency != null && position.currency.getCurrencyCode() != null ? position.currency.getCurrencyCode() : "",
                            position.absoluteIncome != null && position.absoluteIncome.value != null ? position.absoluteIncome.value : BigDecimal.ZERO
                            ));
        }
        // The third argument is always an empty string here.
        return new PortfolioPositionData(positionsItems,positionSource.isScpSupportForOldPortfolio(),"");
    }
}
