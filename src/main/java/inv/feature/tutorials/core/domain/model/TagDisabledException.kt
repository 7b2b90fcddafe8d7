/*
 * Exception with no message or fields, so callers recognise it by type alone.
 */
package inv.feature.tutorials.core.domain.model

internal class TagDisabledException : Exception()
