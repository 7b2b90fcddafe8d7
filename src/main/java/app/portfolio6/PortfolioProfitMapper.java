/*
 * Maps a PortfolioProfitDto to PortfolioProfit. The period type and relative value are copied as
 * they are, and each absolute money value is converted through MoneyMapper's static conversion.
 */
package app.portfolio6;

import inv.feature.portfolio.core.api.data.model.MoneyDto;
import inv.feature.portfolio.core.api.data.model.PortfolioProfitDto;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.agreement.PortfolioProfit;

public final class PortfolioProfitMapper {
    public final MoneyMapper moneyMapper;

    public PortfolioProfitMapper(MoneyMapper moneyMapper) {
        this.moneyMapper = moneyMapper;
    }

    public final PortfolioProfit toPortfolioProfit(PortfolioProfitDto dto) {
        ArrayList list;
        String periodType = dto.getPeriodType();
        Iterable<MoneyDto> iterable = dto.getAbsoluteValues();
        // A missing list of absolute values stays null rather than becoming an empty list.
        if (iterable == null) {
            list = null;
        } else {
            // Pre-sized to the source size when it is a Collection, otherwise to 10.
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (MoneyDto moneyDto : iterable) {
                // A bad currency code in any entry throws and aborts the whole mapping.
                list.add(MoneyMapper.toMoney(moneyDto));
            }
        }
        return new PortfolioProfit(periodType, dto.getRelativeValue(), list);
    }

    public final PortfolioProfit map(PortfolioProfitDto dto) {
        return toPortfolioProfit(dto);
    }
}
