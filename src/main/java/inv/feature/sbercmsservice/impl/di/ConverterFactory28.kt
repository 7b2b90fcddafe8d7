/*
 * Supplies Koin with a new ColorStopMapper on each invoke, built without dependencies, so scope
 * and parameterHolder go unused.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.ColorStopMapper

internal object ConverterFactory28 : Function2<Scope, ParametersHolder, ColorStopMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ColorStopMapper {
        return ColorStopMapper()
    }
}
