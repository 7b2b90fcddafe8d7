/*
 * Constructs presentation.PercentFormatter from the scope's ResourceText. This is the formatter
 * type that DcmInitialInfoConverter6, 7, 12 and 15 resolve with scope.get.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import presentation.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter16 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        return PercentFormatter(resources)
    }
}
