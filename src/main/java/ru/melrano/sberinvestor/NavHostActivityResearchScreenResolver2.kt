/*
 * Supplies Koin parameters holding one true value each time it is invoked.
 */
package ru.melrano.sberinvestor

import org.koin.core.parameter.parametersOf

internal object NavHostActivityResearchScreenResolver2 : Function0<Any?> {
    override fun invoke(): Any? {
        return parametersOf(true)
    }
}
