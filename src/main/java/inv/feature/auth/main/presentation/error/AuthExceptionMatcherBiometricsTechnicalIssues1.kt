/*
 * A no-op action: invoking it has no side effects and returns Unit.
 */
package inv.feature.auth.main.presentation.error

internal object AuthExceptionMatcherBiometricsTechnicalIssues1 : () -> Unit {
    override fun invoke() = Unit
}
