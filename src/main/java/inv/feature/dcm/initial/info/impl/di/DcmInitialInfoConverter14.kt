/*
 * Resolves ResourceText from the Koin scope and hands it to a new OrderHeaderBuilder. A missing
 * ResourceText definition makes scope.get throw before construction.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.OrderHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter14 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        return OrderHeaderBuilder(resources)
    }
}
