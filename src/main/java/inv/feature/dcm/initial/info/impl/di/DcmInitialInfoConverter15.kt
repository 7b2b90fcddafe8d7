/*
 * Creates a ResourcesAndMapper from ResourceText and the presentation PercentFormatter, both taken
 * from the Koin scope and passed in that order.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import presentation.PercentFormatter
import ibo.presentation.ResourcesAndMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter15 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // The local is named mapper, but the value passed second is the PercentFormatter from the
        // presentation package.
        val mapper: PercentFormatter = scope.get<PercentFormatter>()
        return ResourcesAndMapper(
            resources,
            mapper,
        )
    }
}
