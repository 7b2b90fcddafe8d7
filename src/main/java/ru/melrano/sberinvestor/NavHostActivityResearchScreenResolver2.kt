package ru.melrano.sberinvestor

import holders.ValueHolders

internal object NavHostActivityResearchScreenResolver2 : Function0<Any?> {
    override fun invoke(): Any? {
        // Always yields a holder of true, independent of any state.
        return ValueHolders.of(true)
    }
}
