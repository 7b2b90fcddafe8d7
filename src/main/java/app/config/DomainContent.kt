/*
 * Holds a domain's toggles and raw config values; the no-arg constructor leaves both empty.
 */
package app.config

data class DomainContent(
    val toggles: TogglesMap,
    val config: Map<String, Any>,
) {

    constructor() : this(
        TogglesMap(mapOf()),
        mapOf(),
    )

    fun getConfigValue(key: String): String? = config[key]?.toString()

}
