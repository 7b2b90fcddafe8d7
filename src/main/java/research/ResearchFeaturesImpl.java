/*
 * Answers each research feature query by building a FeatureFlag for that key and asking the
 * TextResolver to accept it, passing true as the second argument. A new FeatureFlag is built on
 * every call, so nothing is cached here and each answer comes from the resolver at call time.
 */
package research;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class ResearchFeaturesImpl implements ResearchFeatures
{

    public final TextResolver featureStore;

    public ResearchFeaturesImpl(TextResolver featureStore)
    {
        this.featureStore = featureStore;
    }

    @Override
    public final boolean isSirCommentsEnabled()
    {
        FeatureFlag f = new FeatureFlag("sirComments", true, "1.12", "InfoService.Research", null);
        return featureStore.accept(f, true);
    }

    @Override
    public final boolean isDailyReviewsEnabled()
    {
        FeatureFlag f = new FeatureFlag("dailyReviews", true, "1.12", "InfoService.Research", null);
        return featureStore.accept(f, true);
    }

    @Override
    public final boolean isSirEveningReviewsEnabled()
    {
        // The two later switches pass "1.20" where the first two pass "1.12"; key aside, the other
        // arguments match.
        FeatureFlag f = new FeatureFlag("sirEveningReviews", true, "1.20", "InfoService.Research", null);
        return featureStore.accept(f, true);
    }

    @Override
    public final boolean isSirDayReviewsEnabled()
    {
        FeatureFlag f = new FeatureFlag("sirDayReviews", true, "1.20", "InfoService.Research", null);
        return featureStore.accept(f, true);
    }
}
