/*
 * Constructs details.PercentFormatter from ResourceText. This is the formatter type resolved by
 * DcmInitialInfoConverter18, 19 and 23, as distinct from the presentation one built in
 * DcmInitialInfoConverter16.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import details.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter25 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        return PercentFormatter(resources)
    }
}
