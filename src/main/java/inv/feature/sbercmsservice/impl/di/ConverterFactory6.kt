/*
 * Supplies Koin with a new ContentIdRequestConverter on each invoke; it is built without
 * dependencies, so both invoke arguments go unused.
 */
package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentIdRequestConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory6 : Function2<Scope, ParametersHolder, ContentIdRequestConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentIdRequestConverter {
        return ContentIdRequestConverter()
    }
}
