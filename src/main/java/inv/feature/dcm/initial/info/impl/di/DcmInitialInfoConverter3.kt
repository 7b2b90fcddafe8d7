package inv.feature.dcm.initial.info.impl.di

import app.mapping2.CreateOrderRequestMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter3 : (Scope, a_2) -> Any {
    /**
     * No scope lookups: CreateOrderRequestMapper is constructed with no arguments on each call.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any = CreateOrderRequestMapper()
}
