/*
 * Wraps a single Notices value as the only field of an immutable config.
 */
package app.instrument4

data class InstrumentContentConfig(
    val notices: Notices,
)
