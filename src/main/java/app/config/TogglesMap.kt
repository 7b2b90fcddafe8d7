package app.config

/**
 * Only get is overridden, so containsKey and the other Map members still compare exact keys
 * through map.
 */
data class TogglesMap(
    val map: Map<String, ToggleConfig>,
) : Map<String, ToggleConfig> by map {
    // Matches the first entry whose key contains the requested key, not only an exact key
    override operator fun get(key: String): ToggleConfig? = this.entries.find { entry ->
        entry.key.contains(key)
    }?.value
}
