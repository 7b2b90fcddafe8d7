/*
 * Builds a new CompactComponentConverter on every call, in the shape of a Koin definition
 * function, without reading the scope or the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import app.component.converter.CompactComponentConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class CompactComponentConverterFactory private constructor() :
        Function2<Scope, ParametersHolder, CompactComponentConverter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CompactComponentConverter {
        return CompactComponentConverter()
    }

    companion object {
        /**
         * The constructor is private, so this stateless object is the only instance.
         */
        val instance = CompactComponentConverterFactory()
    }
}
