/*
 * Error details: a required business message plus an optional code and technical message.
 */
package app.coordinator.model

data class ErrorMessage(val businessMessage: String, val code: String?, val technicalMessage: String?)
