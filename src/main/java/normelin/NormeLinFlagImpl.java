/*
 * Reads a promo switch from remote feature flags.
 */
package normelin;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class NormeLinFlagImpl implements NormeLinFlag {
	public final TextResolver featureFlags;

	public NormeLinFlagImpl(TextResolver featureFlags) {
		this.featureFlags = featureFlags;
	}

	@Override
	public boolean isPromoEnabled() {
		// A new flag descriptor is built on each call, and the result is whatever the resolver's
		// accept returns for it with true as the second argument.
		FeatureFlag flag = new FeatureFlag(
				"mpSi2FeedbackPromoAll",
				false,
				"1.16.0",
				"Feedback",
				"mpSi2FeedbackPromoAll"
		);

		return featureFlags.accept(flag, true);
	}
}
