package app.portfolio6;

/**
 * The period mapper that PortfolioCompositeRepositoryImpl is built with. The repository maps its
 * periods itself and calls no member of it, so it holds none.
 */
public final class PeriodMapper {
}
