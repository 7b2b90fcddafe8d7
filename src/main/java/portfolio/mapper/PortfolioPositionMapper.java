package portfolio.mapper;

import converter.Converter;

import app.portfolio.flags.PortfolioFeatureFlags;

import inv.feature.portfolio.core.api.domain.model.position.Position;
import inv.network.entity.portfolio.PortfolioPositionData;
import inv.network.entity.portfolio.PositionItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of domain positions back into the network PortfolioPositionData shape, one
 * PositionItem per position in list order. The injected feature flags supply the SCP support flag
 * of the result.
 */
public final class PortfolioPositionMapper extends Converter<List<Position>,PortfolioPositionData> {
    /**
     * Only its isScpSupportForOldPortfolio value is read, once per convert call, when the result
     * is built.
     */
    public final PortfolioFeatureFlags positionSource;

    public PortfolioPositionMapper(PortfolioFeatureFlags positionSource) {
        this.positionSource = positionSource;
    }

    @Override
    public PortfolioPositionData convert(List<Position> positions) {
        // Presized to the input size. An empty list gives an empty item list but still a full
        // PortfolioPositionData.
        List<PositionItem> positionsItems = new ArrayList<>(positions.size());
        // mode, marketType, state and positionType are dereferenced with name() unchecked, so each
        // must be non-null or the call throws NullPointerException. quantity and agreementNumber
        // pass through as they are, nulls included.
        for (Position position : positions){
            // The fields go back as the positions response gives them: the enums by name, the
            // account number as account. Missing text fields fall back to "", a missing value or
            // average price to BigDecimal.ZERO.
            positionsItems.add(
                    new PositionItem(
                            position.mode.name(),
                            position.timeUpdated == null ? "" : position.timeUpdated,
                            position.quantity,
                            position.marketType.name(),
                            position.classCode == null ? "" : position.classCode,
                            position.state.name(),
                            position.positionType.name(),
                            position.value != null ? position.value.getValue() : BigDecimal.ZERO,
                            position.agreementNumber,
                            position.key == null ? "" : position.key,
                            position.currency != null ? position.currency.getCurrencyCode() : "",
                            position.averagePrice != null ? position.averagePrice.getValue() : BigDecimal.ZERO
                            ));
        }
        // The third constructor argument is always an empty string here.
        return new PortfolioPositionData(positionsItems,positionSource.isScpSupportForOldPortfolio(),"");
    }
}
