package app.portfolio.convert;

/**
 * Only holds the portfolio converters together and does no conversion itself.
 */
public final class PortfolioItemConverters {

    public final PortfolioDtoConverter dtoConverter;

    public final PortfolioTypeResolver typeResolver;

    /** Convert [InitialPortfolioItemDto] to [PortfolioItem]. */
    public final PortfolioItemDtoConverter itemConverter;

    public PortfolioItemConverters(
            PortfolioDtoConverter dtoConverter,
            PortfolioTypeResolver typeResolver,
            PortfolioItemDtoConverter itemConverter
    ) {
        this.dtoConverter = dtoConverter;
        this.typeResolver = typeResolver;
        this.itemConverter = itemConverter;
    }
}
