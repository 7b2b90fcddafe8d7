/*
 * Builds a ContentItemConverter for Koin, resolving both constructor arguments from the scope by
 * their declared types; parameterHolder is never read.
 */
package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentItemConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory7 : Function2<Scope, ParametersHolder, ContentItemConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentItemConverter {
        return ContentItemConverter(scope.get(), scope.get())
    }
}
