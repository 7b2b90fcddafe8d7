/*
 * Builds a CancelOrderItemFactory from the Koin scope and returns a new instance on each call. It
 * resolves ResourceText first and IboMakeCancelOrderConverter second, then passes them to the
 * constructor in that order.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.CancelOrderItemFactory
import ibo.presentation.IboMakeCancelOrderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter11 :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resourceText: ResourceText = scope.get<ResourceText>()
        val converter: IboMakeCancelOrderConverter =
            scope.get<IboMakeCancelOrderConverter>()
        return CancelOrderItemFactory(
            resourceText,
            converter,
        )
    }
}
