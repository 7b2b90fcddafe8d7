/*
 * Builds a PreviewConverter for Koin, resolving both constructor arguments from the scope by their
 * declared types; parameterHolder is ignored.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preview.PreviewConverter

internal object ConverterFactory3 : Function2<Scope, ParametersHolder, PreviewConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PreviewConverter {
        return PreviewConverter(scope.get(), scope.get())
    }
}
