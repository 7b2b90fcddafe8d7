/*
 * Turns a socket error DTO into a PortfolioError, carrying period type and currency across
 * unchanged. map and toErrorModel give the same result.
 */
package app.portfolio.mapping;

import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto;
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioErrorDto;
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorProperty;
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorType;
import portfolio2.PortfolioError;

public final class PortfolioErrorMapper {
    /**
     * The property converts by name; an absent value is NULL_VALUE and an incorrect one
     * INCORRECT_VALUE.
     */
    public static PortfolioError toErrorModel(PortfolioErrorDto errorDto) {
        // Any error type but ABSENT, null included, becomes INCORRECT_VALUE; enum valueOf throws
        // IllegalArgumentException if the DTO property name has no domain counterpart.
        return new PortfolioError(PortfolioErrorProperty.valueOf(errorDto.getProperty().name()), errorDto.getErrorType() == ErrorTypeDto.ABSENT ? PortfolioErrorType.NULL_VALUE : PortfolioErrorType.INCORRECT_VALUE, errorDto.getPeriodType(), errorDto.getCurrency());
    }

    public final PortfolioError map(PortfolioErrorDto dto) {
        return toErrorModel(dto);
    }
}
