package toggles

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * The testing screens' settings read from the remote flags of the group "Testing": a switch
 * through [TextResolver.accept], a link as the value stored under its key.
 */
class TestingToggles(private val featureStore: TextResolver) : AnalyticsTracker {

    override fun getLink(key: String): String? =
        featureStore.replaceWith(GROUP, FeatureFlag(key, false, "future", GROUP, key), key)

    override fun isNewSbolFlow(): Boolean =
        featureStore.accept(FeatureFlag("newSbolFlow", false, "future", GROUP, null), true)

    override fun isCompletedTitleEnabled(): Boolean =
        featureStore.accept(FeatureFlag("completedTitle", false, "future", GROUP, null), true)

    override val isObbeBexAvailable: Boolean
        get() = featureStore.accept(FeatureFlag("obbeBexAvailable", false, "future", GROUP, null), true)

    private companion object {
        const val GROUP = "Testing"
    }
}
