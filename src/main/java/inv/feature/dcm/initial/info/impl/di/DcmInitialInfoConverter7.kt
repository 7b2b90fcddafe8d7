/*
 * Creates an IboDetailsConverter from ResourceText and the presentation PercentFormatter. It takes
 * the same dependencies in the same order as IboCancelOrderConverter in DcmInitialInfoConverter12
 * but returns a different type.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.IboDetailsConverter
import presentation.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter7 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return IboDetailsConverter(
            resources,
            percentFormatter,
        )
    }
}
