package portfoliosettings

import java.io.Serializable

/**
 * The stored portfolio settings: values under a [PortfolioSettings] key, and plain strings (such
 * as an agreement's name) under their own keys.
 */
interface AccountNameFormatter {
    fun saveSetting(key: String, value: String)

    fun getString(key: String): String?

    /** Stores [value] under [key]; true when it was written. */
    fun isEnabled(key: PortfolioSettings, value: Serializable): Boolean

    /** The value stored under [key], or null when there is none. */
    fun <T> getSetting(key: PortfolioSettings, valueType: Class<T>): T?
}
