/*
 * Exit confirmation callback with an empty body, so invoking it changes nothing.
 */
package ru.melrano.sberinvestor

internal object NavHostActivityShowExitConfirmation2 : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
