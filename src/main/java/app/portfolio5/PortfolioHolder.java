/*
 * Carries one Converter instance in a final field.
 */
package app.portfolio5;

import converter.Converter;

public final class PortfolioHolder {
    public final Converter portfolio;

    public PortfolioHolder(Converter portfolio) {
        this.portfolio = portfolio;
    }
}
