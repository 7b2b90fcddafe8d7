/*
 * Builds a PromoPreviewMapper for Koin by resolving its single constructor dependency from the
 * scope by type; parameterHolder is ignored.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preview.PromoPreviewMapper

internal object ConverterFactory38 : Function2<Scope, ParametersHolder, PromoPreviewMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PromoPreviewMapper {
        return PromoPreviewMapper(scope.get())
    }
}
