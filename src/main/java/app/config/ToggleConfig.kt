package app.config

data class ToggleConfig(
    val description: String?,
    val appVersion: Version2,
    val enabled: Boolean,
    val version: Map<Version2, Boolean>?,
    val options: Map<String, Any>,
) {

    // Value of the highest configured version not above the app version, else the default flag
    fun resolveEnabled(): Boolean {
        return version?.run {
            val currentAppVersion = appVersion
            // For example, entries v1 true and v3 false with app v2 give true, and below v1 give
            // enabled.
            return@resolveEnabled this.filterKeys { configVersion ->
                configVersion <= currentAppVersion
            }.maxByOrNull { it.key }?.value ?: enabled
        } ?: enabled
    }

}
