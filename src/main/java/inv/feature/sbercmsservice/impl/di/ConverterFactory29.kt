/*
 * Builds a ShadowMapper for Koin by resolving its one constructor dependency from the scope by
 * type, ignoring parameterHolder.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.ShadowMapper

internal object ConverterFactory29 : Function2<Scope, ParametersHolder, ShadowMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ShadowMapper {
        return ShadowMapper(scope.get())
    }
}
