package app.retry

import app.config.ConfigNode

/**
 * The disclaimer texts of the app config, keyed by the name of their group.
 */
interface DisclaimerConfig {
    fun getContentMap(): Map<String, ConfigNode>?
}
