package app.coordinator

import app.coordinator.model.AdditionalMessage
import app.coordinator.model.ClientBlockInfo
import app.coordinator.model.Domain2
import featureflags.FeatureFlag

/**
 * In-memory implementation of [CoordinatorSource] holding the configuration domains
 * and the accompanying message.
 *
 * Access to the state is guarded by `@Synchronized`. The state is loaded lazily from
 * a [CoordinatorStore], and the domains are indexed by their name for lookup.
 *
 * @property storage The persistent storage backend used to save and retrieve configurations.
 */
class ConfigCache(private val storage: CoordinatorStore) : CoordinatorSource {

    /**
     * Holds the complete set of configuration domains indexed by their key for lookup.
     */
    private var sectionsByKey: Map<String, Domain2>? = null

    /**
     * The current snapshot of global configuration data.
     */
    private var snapshot: AdditionalMessage? = null

    /**
     * Settings derived from the "technical" domain.
     */
    private var technicalConfig: ClientBlockInfo? = null

    /**
     * The current message of the coordinator source.
     *
     * Access to this property is thread-safe; the configuration is loaded from storage
     * first if it hasn't been loaded yet (delegated to [clear]).
     */
    @Synchronized
    override fun getMessage(): AdditionalMessage? {
            // Despite its name, clear() loads from storage on first access and never discards
            // state.
            clear()
            return snapshot
        }

    /**
     * Retrieves a specific configuration block as a key-value map.
     *
     * @param key The unique identifier for the specific configuration domain or block.
     * @return A [Map] containing the configuration parameters, or null if not found.
     */
    override fun getConfig(key: String): Map<String, String>? = findSection(key)?.domainConfig

    /**
     * Retrieves the options for a specific feature flag.
     *
     * Navigates through the domain hierarchy to find the requested [flag]
     * and returns its associated options map.
     *
     * @param flag The feature toggle object containing the target section name.
     * @return A [Map] of feature options, or null if the feature/section is missing.
     */
    override fun getFeatureMap(flag: FeatureFlag): Map<String, String>? {
        // Null when the section, its toggle map or the named toggle is missing.
        val cfg = findSection(flag.group)
        val featureToggle = cfg?.featureToggles?.get(flag.key)
        return featureToggle?.featureToggleOptions
    }

    /**
     * Loads the domains and the message from [storage] if they haven't been loaded yet,
     * then refreshes the technical settings.
     */
    @Synchronized
    override fun clear() {
        // Storage is read only once; after any load or update, later calls do nothing.
        if (sectionsByKey == null) {
            sectionsByKey = storage.domains
            snapshot = storage.message
            refreshTechnicalConfig()
        }
    }

    /**
     * Does not trigger a load, so this is null until clear() or update() has run.
     */
    override fun getSettings(): ClientBlockInfo? = technicalConfig

    /**
     * Updates the configuration cache with a new set of [domains] and [message].
     *
     * This method maps the list of domains to a key-indexed map.
     *
     * @param domains The list of configuration domains fetched from the server or persistence.
     * @param message The updated snapshot of global configuration data.
     * @param shouldSave If `true`, the updated state will be written to persistent storage.
     * @return `true` if the configuration differed from the previous state; `false` otherwise.
     */
    @Synchronized
    override fun update(domains: List<Domain2>, message: AdditionalMessage?, shouldSave: Boolean): Boolean {
        // With duplicate domain names, the last domain in the list wins.
        val newCfgMap = domains.associateBy { it.domainName }

        // Loads persisted state first, so a saving update compares against stored data instead of
        // an empty cache.
        if (sectionsByKey == null && shouldSave) {
            clear()
        }

        // Elvis binds tighter than &&, so this is true only when a cache exists and both domains
        // and message equal the new ones.
        val changes = sectionsByKey?.let{ it == newCfgMap } ?: false && snapshot == message

        if (shouldSave) {
            storage.saveDomains(LinkedHashMap(newCfgMap))
            storage.saveMessage(message)
        }

        // The cache is replaced even when nothing differs.
        sectionsByKey = newCfgMap
        snapshot = message
        refreshTechnicalConfig() // Handle technical settings here

        // True when anything differs or nothing was cached, e.g. on the first update without
        // saving.
        return !changes
    }

    /**
     * Retrieves the static toggle state for a specific feature.
     *
     * @param flag The feature flag containing the feature name and parent section.
     * @return `true` if the feature is enabled, `false` if disabled, or null if the configuration does not exist.
     */
    override fun getFeatureToggle(flag: FeatureFlag): Boolean? {
        // Null when the section or toggle is missing, as opposed to false for an inactive toggle.
        val cfg = findSection(flag.group)
        val ftg = cfg?.featureToggles?.get(flag.key)
        return ftg?.isActive
    }

    /**
     * Searches the internal configuration map for a specific section.
     *
     * @param key The identifier of the section to retrieve.
     * @return The [Domain2] object if found, or null otherwise.
     */
    @Synchronized
    fun findSection(key: String): Domain2? = sectionsByKey?.get(key)

    private fun refreshTechnicalConfig() {
        // The !! requires sectionsByKey to be assigned; both callers set it just before. The
        // result is null without a "technical" domain or its "blockPathPrefix" key.
        val blockPath = sectionsByKey!!["technical"]?.domainConfig?.get("blockPathPrefix")
        technicalConfig = blockPath?.let { ClientBlockInfo(it) }
    }
}
