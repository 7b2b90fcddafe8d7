/*
 * An unchecked exception with no message or cause, also visible only inside this module.
 */
package inv.feature.feed.main.impl.presentation.exception

internal class EmptyPageException : RuntimeException()
