/*
 * Returns a fresh OrderStatusMapper each time invoke runs, built with no dependencies taken from
 * the Koin scope.
 */
package inv.feature.dcm.initial.info.impl.di

import ibo.details.mapping.OrderStatusMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter21 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        return OrderStatusMapper()
    }
}
