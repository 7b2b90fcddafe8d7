package app.retry

/**
 * Where disclaimers come from: the info service (remote, by the location of each type) or the app
 * config's texts.
 */
interface DisclaimerPreferences : DisclaimerConfig {
    fun isRemote(): Boolean

    /** The url of each disclaimer type, keyed by its lowercased name, or null when none is set. */
    fun getLocationMap(): Map<String, String>?
}
