/*
 * Answers each tab's visibility by building a new FeatureFlag on every call and returning what
 * tracker.accept gives for it, always passing true as the second argument. Nothing is cached, so
 * repeated calls ask the tracker again.
 */
package tabs;

import androidx.annotation.NonNull;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class TabVisibilityImpl implements TabVisibility {

	@NonNull
	public final TextResolver tracker;

	public TabVisibilityImpl(@NonNull final TextResolver tracker) {
		this.tracker = tracker;
	}

	@Override
	public boolean isMarketTabVisible() {
		return tracker.accept(new FeatureFlag("MarketTab", false, "1.0", "App", "Market Tab"), true);
	}

	@Override
	public boolean isPortfolioTabVisible() {
		return tracker.accept(
				new FeatureFlag("PortfolioTab",
						false,
						"1.0",
						"App",
						"Portfolio Tab"), true);
	}

	@Override
	public boolean isHelpTabVisible() {
		// Unlike the other four, this flag uses a lowercase key, true as its second constructor
		// argument, and null as its last.
		return tracker.accept(new FeatureFlag("helpTab", true, "1.0", "App", null), true);
	}

	@Override
	public boolean isNewsTabVisible() {
		return tracker.accept(new FeatureFlag("NewsTab", false, "1.0", "App", "News Tab"), true);
	}

	@Override
	public boolean isProfileTabVisible() {
		return tracker.accept(
				new FeatureFlag("ProfileTab",
						false,
						"1.0",
						"App",
						"Profile Tab"), true);
	}
}
