package gqlcache

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the instrument GraphQL cache toggle (the flag the first commit names for it) through the
 * toggles library on every call.
 */
class GqlCacheSettingsImpl(private val textResolver: TextResolver) : GqlCacheSettings {
    override fun isGqlCacheEnabledByDefault(): Boolean =
        textResolver.accept(FeatureFlag("isInstrumentGqlCacheEnabled", false, "1.10.0", "technical", null), true)
}
