/*
 * Constructs a new ExtendedComponentConverter per call as a Koin definition function, without
 * resolving anything from the scope or reading the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.component.converter.ExtendedComponentConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ExtendedComponentConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, ExtendedComponentConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExtendedComponentConverter {
        return ExtendedComponentConverter()
    }

    companion object {
        /**
         * The factory holds no state, so this one shared instance can be reused across calls.
         */
        val instance = ExtendedComponentConverterFactory()
    }
}
