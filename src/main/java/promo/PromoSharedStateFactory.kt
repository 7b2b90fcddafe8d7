package promo

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * [PromoStoriesRepository] on the remote feature toggles: each call asks the resolver again, so
 * nothing is cached here.
 */
class PromoSharedStateFactory(
    private val featureToggles: TextResolver
) : PromoStoriesRepository {

    override fun isPromoAvailable(): Boolean =
        featureToggles.accept(FeatureFlag("Promo Stories", false, "1.12.0", "stories", "Promo Stories"), true)
}
