/*
 * Empty marker class with no fields or methods.
 */
package app.portfolio.converter;

public final class EmptyPortfolioPlaceholder {
}
