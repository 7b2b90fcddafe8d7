/*
 * Delegates both the availability check and value formatting to TextResolver, each call building
 * the same feature flag description and passing it along. No state is kept beyond the resolver.
 */
package app.portfolio;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class PortfolioValueFormatter implements PortfolioFormatter {

	private static final String PREFIX = "Portfolio";
	public final TextResolver formatterService;

	public PortfolioValueFormatter(TextResolver formatterService) {
		this.formatterService = formatterService;
	}

	@Override
	public boolean isAvailable() {
		FeatureFlag flag = new FeatureFlag("portfolioComposite", false, "2.0", "Portfolio", "portfolioComposite");
		return formatterService.accept(flag, true);
	}

	@Override
	public String formatValue(String value) {
		FeatureFlag flag = new FeatureFlag("portfolioComposite", false, "2.0", "Portfolio", "portfolioComposite");
		// Passes the fixed prefix, the flag and the raw value to the resolver and returns its
		// result unchanged.
		return formatterService.replaceWith(PREFIX, flag, value);
	}
}
