package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.CancelOrderItemFactory
import ibo.presentation.IboMakeCancelOrderConverter
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Every call resolves both dependencies from the given scope and passes them to a new
 * CancelOrderItemFactory.
 */
object DcmInitialInfoConverter11 :
    (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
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
