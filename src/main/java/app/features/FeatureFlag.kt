package app.features

/**
 * A remotely switchable feature: [name] is its key in the config of [domain] (or [alias] when the
 * config names it differently), [defaultValue] applies when nothing overrides it, and the app must
 * be at least [version] for it to be on.
 */
data class FeatureFlag(
    @JvmField val name: String,
    @JvmField val defaultValue: Boolean,
    @JvmField val version: String,
    @JvmField val domain: String,
    @JvmField val alias: String?,
)
