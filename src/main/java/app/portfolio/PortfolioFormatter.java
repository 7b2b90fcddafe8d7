/*
 * Contract for a formatter that reports whether it is available and rewrites a value string.
 */
package app.portfolio;

public interface PortfolioFormatter {

	boolean isAvailable();

	String formatValue(String value);

}
