package inv.feature.dcm.initial.info.impl.di

import ibo.details.mapping.OrderStatusMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter21 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        // Constructed without arguments; a fresh OrderStatusMapper is returned on each invocation.
        return OrderStatusMapper()
    }
}
