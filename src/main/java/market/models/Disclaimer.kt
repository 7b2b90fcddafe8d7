package market.models

/**
 * Single-value holder for disclaimer text; equality compares only value.
 */
internal data class Disclaimer(val value: String)
