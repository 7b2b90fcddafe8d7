/*
 * Creates an IboCancelOrderConverter from the scope's ResourceText and the presentation-package
 * PercentFormatter, in that argument order. Scope.get throws if either type has no definition, and
 * then the constructor is never reached.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.IboCancelOrderConverter
import presentation.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter12 :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return IboCancelOrderConverter(
            resources,
            percentFormatter,
        )
    }
}
