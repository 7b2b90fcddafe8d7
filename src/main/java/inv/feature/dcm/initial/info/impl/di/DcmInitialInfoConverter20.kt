/*
 * Returns a new IboOrderDetailsMapper on every call. Its no-argument constructor needs nothing
 * resolved from the scope.
 */
package inv.feature.dcm.initial.info.impl.di

import ibo.details.mapping.IboOrderDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter20 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = IboOrderDetailsMapper()
}
