/*
 * Wraps one disclaimer text string as a value-equal data class.
 */
package market.models

data class Disclaimer(val value: String)
