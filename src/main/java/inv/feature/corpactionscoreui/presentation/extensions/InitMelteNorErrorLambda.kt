/*
 * Defines an internal lambda that takes no arguments, does nothing and returns Unit.
 */
package inv.feature.corpactionscoreui.presentation.extensions

internal val InitMelteNorErrorLambda = { }
