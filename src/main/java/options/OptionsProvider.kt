package options

/**
 * The market section's remote settings: a named option's value and whether the section's bond
 * options are switched on.
 */
interface OptionsProvider {

    /** The value of the market option [key], or null when the config has none. */
    fun getOption(key: String): String?

    fun isEnabled(): Boolean
}
