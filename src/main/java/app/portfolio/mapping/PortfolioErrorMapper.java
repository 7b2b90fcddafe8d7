package app.portfolio.mapping;

import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioErrorDto;
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorProperty;
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorType;
import portfolio2.PortfolioError;

public final class PortfolioErrorMapper {
    /**
     * Converts enums by name, so each DTO property and error type name must exist in the domain
     * enum, or valueOf throws IllegalArgumentException.
     */
    public static PortfolioError toErrorModel(PortfolioErrorDto errorDto) {
        return new PortfolioError(PortfolioErrorProperty.valueOf(errorDto.property.name()), PortfolioErrorType.valueOf(errorDto.errorType.name()), errorDto.periodType, errorDto.currency);
    }
}
