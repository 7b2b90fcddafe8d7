/*
 * Answers each news switch by building a FeatureFlag and asking TextResolver.accept about it, with
 * true as the second argument. Each flag has a fixed key, false, a fixed string, the group "News"
 * and null. Nothing is cached: every call builds a new flag and asks the resolver again, so
 * results follow whatever the resolver returns at that moment.
 */
package news.flags;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class NewsFlagsImpl implements NewsFlags {

    public final TextResolver featureToggles;

    public NewsFlagsImpl(TextResolver featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public final boolean isBackToTopEnabled() {
        return featureToggles.accept(new FeatureFlag("backToTopButton", false, "2.6", "News", null), true);
    }

    @Override
    public final boolean isInstrumentNewsEnabled() {
        return featureToggles.accept(new FeatureFlag("instrumentNewsComposite", false, "2.7", "News", null), true);
    }

    @Override
    public final boolean isNewsCompositeEnabled() {
        return featureToggles.accept(new FeatureFlag("newsComposite", false, "2.2", "News", null), true);
    }

    @Override
    public final boolean isPublicationsEnabled() {
        return featureToggles.accept(new FeatureFlag("newsfeedPortfolioPublications", false, "2.6", "News", null), true);
    }
}
