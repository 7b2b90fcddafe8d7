/*
 * An unchecked exception with no message or cause, visible only inside this module.
 */
package inv.feature.feed.main.impl.presentation.exception

internal class EmptyFilteredPageException : RuntimeException()
