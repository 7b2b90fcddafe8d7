package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.PointMapper

internal object ConverterFactory30 : Function2<Scope, ScopeParameters, PointMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): PointMapper {
        // No dependencies; parameterHolder is ignored and a new instance returned.
        return PointMapper()
    }
}
