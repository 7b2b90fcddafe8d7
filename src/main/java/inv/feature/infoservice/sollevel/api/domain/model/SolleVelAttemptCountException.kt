/*
 * Unchecked exception with no message or cause; only its type distinguishes it.
 */
package inv.feature.infoservice.sollevel.api.domain.model

class SolleVelAttemptCountException : RuntimeException()
