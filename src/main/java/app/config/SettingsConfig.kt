/*
 * Maps each domain name to that domain's toggles and config content.
 */
package app.config

data class SettingsConfig(
    val domainsMap: Map<DomainName, DomainContent>,
)
