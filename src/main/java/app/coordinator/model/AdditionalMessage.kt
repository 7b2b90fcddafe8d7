package app.coordinator.model

/**
 * Holds a code, message and title. None of them may be null.
 */
data class AdditionalMessage(val code: String, val message: String, val title: String)
