package app.portfolio.converter;

/**
 * The portfolio screen's tracker as its view model takes it; the view model calls none of its
 * members, so like EmptyPortfolioPlaceholder it has no fields or methods.
 */
public final class PortfolioTracker {
}
