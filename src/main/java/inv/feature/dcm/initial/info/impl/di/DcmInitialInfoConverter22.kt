package inv.feature.dcm.initial.info.impl.di

import app.auth3.JwtSigner
import ibo.details.mapping.CancelOrderMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter22 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        // CancelOrderMapper is built from a JwtSigner, held here in the local cancelOrderService.
        val cancelOrderService: JwtSigner = scope.get<JwtSigner>()
        return CancelOrderMapper(cancelOrderService)
    }
}
