/*
 * Holds three collaborators (the DTO converter, a type resolver and an error mapper) as public
 * final fields set once in the constructor, so they can be injected and passed around together; it
 * adds no behaviour of its own.
 */
package app.portfolio.convert;

import app.portfolio.mapping.PortfolioErrorMapper;
import convert.PortfolioTypeResolver;

public final class PortfolioItemConverters {

    /** Convert [InitialPortfolioItemDto] to [PortfolioItem]. */
    public final PortfolioItemDtoConverter dtoConverter;

    public final PortfolioTypeResolver typeResolver;

    public final PortfolioErrorMapper errorMapper;

    public PortfolioItemConverters(
            PortfolioItemDtoConverter dtoConverter,
            PortfolioTypeResolver typeResolver,
            PortfolioErrorMapper errorMapper
    ) {
        this.dtoConverter = dtoConverter;
        this.typeResolver = typeResolver;
        this.errorMapper = errorMapper;
    }
}
