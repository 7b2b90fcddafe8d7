package config

/**
 * Qualifier key (through KClassKey) of the ObjectMapper that reads YAML, beside the default JSON
 * mapper.
 */
object YamlQualifier
