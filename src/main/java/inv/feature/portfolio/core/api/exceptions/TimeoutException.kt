/*
 * Exception carrying no message or cause, so only its type identifies it.
 */
package inv.feature.portfolio.core.api.exceptions

class TimeoutException : Exception()
