/*
 * Returns a fresh DefaultComponentConverter on each call as a Koin definition function, with no
 * lookups in the scope and no use of the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.component.converter.DefaultComponentConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class DefaultComponentConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, DefaultComponentConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DefaultComponentConverter {
        return DefaultComponentConverter()
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = DefaultComponentConverterFactory()
    }
}
