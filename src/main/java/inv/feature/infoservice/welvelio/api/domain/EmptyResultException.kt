/*
 * An unchecked exception with no message or cause, told apart only by its type.
 */
package inv.feature.infoservice.welvelio.api.domain

class EmptyResultException : RuntimeException()
