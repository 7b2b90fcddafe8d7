/*
 * Builds a PreviewItemMapper for Koin, resolving both constructor arguments from the scope by
 * their declared types; parameterHolder is ignored.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preview.PreviewItemMapper

internal object ConverterFactory2 : Function2<Scope, ParametersHolder, PreviewItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PreviewItemMapper {
        return PreviewItemMapper(scope.get(), scope.get())
    }
}
