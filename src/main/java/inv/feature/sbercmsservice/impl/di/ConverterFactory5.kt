/*
 * Supplies Koin with a new LinkConverter on each invoke; no dependencies are needed, so neither
 * scope nor parameterHolder is read.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.LinkConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory5 : Function2<Scope, ParametersHolder, LinkConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): LinkConverter {
        return LinkConverter()
    }
}
