/*
 * Wraps a domain name string, with three predefined names as companion constants.
 */
package app.config

data class DomainName(val nameString: String) {
    companion object {
        val STATIC_CONFIG = DomainName("StaticConfig")
        val TECHNICAL = DomainName("technical")
        val UNKNOWN = DomainName("__UNKNOWN")
    }
}
