package we0

import app.coordinator.model.FeatureToggle2
import app.remote.TextResolver
import featureflags.FeatureFlag

/** The market screen's switch [name] from the remote config ("Market" group), off by default. */
internal fun marketToggle(resolver: TextResolver, name: String): FeatureToggle2 = FeatureToggle2(
    name,
    resolver.accept(FeatureFlag(name, false, "1.0", "Market", null), true),
    emptyMap(),
)
