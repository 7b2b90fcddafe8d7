/*
 * Creates a CancelOrderMapper whose single constructor argument is the JwtSigner resolved from the
 * scope, even though the local that holds it is named cancelOrderService.
 */
package inv.feature.dcm.initial.info.impl.di

import app.auth3.JwtSigner
import ibo.details.mapping.CancelOrderMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter22 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val cancelOrderService: JwtSigner = scope.get<JwtSigner>()
        return CancelOrderMapper(cancelOrderService)
    }
}
