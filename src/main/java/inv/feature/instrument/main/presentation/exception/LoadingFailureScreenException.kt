/*
 * An unchecked exception type with no message or cause, told apart from other failures only by its
 * class.
 */
package inv.feature.instrument.main.presentation.exception

class LoadingFailureScreenException : RuntimeException()
