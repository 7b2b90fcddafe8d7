/*
 * Supplies Koin with a new PreviewStyleConverter on each invoke; with no dependencies, neither
 * scope nor parameterHolder is read.
 */
package inv.feature.sbercmsservice.impl.di

import app.stories.mapping.PreviewStyleConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory35 : Function2<Scope, ParametersHolder, PreviewStyleConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PreviewStyleConverter {
        return PreviewStyleConverter()
    }
}
