/*
 * Builds an InlineTextStyleMapper for Koin, resolving its single constructor dependency from the
 * scope by type and ignoring parameterHolder.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.InlineTextStyleMapper

internal object ConverterFactory23 : Function2<Scope, ParametersHolder, InlineTextStyleMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): InlineTextStyleMapper {
        return InlineTextStyleMapper(scope.get())
    }
}
