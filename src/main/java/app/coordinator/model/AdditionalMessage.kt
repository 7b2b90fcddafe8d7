/*
 * Holds a code, message and title for an additional message.
 */
package app.coordinator.model

data class AdditionalMessage(@JvmField val code: String, @JvmField val message: String, @JvmField val title: String)
