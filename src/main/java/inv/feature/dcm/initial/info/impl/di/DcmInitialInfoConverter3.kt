/*
 * Returns a new CreateOrderRequestMapper on each call. Its no-argument constructor resolves
 * nothing from the scope.
 */
package inv.feature.dcm.initial.info.impl.di

import app.mapping2.CreateOrderRequestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter3 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = CreateOrderRequestMapper()
}
