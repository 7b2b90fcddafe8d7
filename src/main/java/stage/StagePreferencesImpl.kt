package stage

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * The coordinator's stage toggles, read from the feature-toggle resolver on every call (built by
 * common.ValueHolder's toggle 12).
 */
class StagePreferencesImpl(private val resolver: TextResolver) : StagePreferences {

    override fun isAdditionalMessageEnabled(): Boolean =
        resolver.accept(FeatureFlag("coordinatorAdditionalMessage", false, "1.0", GROUP, null), true)

    override fun isActiveEnabled(): Boolean =
        resolver.accept(FeatureFlag("coordinatorActive", false, "1.0", GROUP, null), true)

    override fun isStageLocked(): Boolean =
        resolver.accept(FeatureFlag("coordinatorStageLocked", false, "1.0", GROUP, null), true)

    private companion object {
        const val GROUP = "Coordinator"
    }
}
