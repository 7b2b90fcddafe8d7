/*
 * Supplies Koin with a new PointMapper on each invoke; it is built without dependencies, so scope
 * and parameterHolder go unused.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.PointMapper

internal object ConverterFactory30 : Function2<Scope, ParametersHolder, PointMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PointMapper {
        return PointMapper()
    }
}
