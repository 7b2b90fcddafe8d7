/*
 * Wraps the scope's ResourceText in a new IboResourcesHolder. If no ResourceText definition is
 * reachable from the scope, scope.get throws and nothing is built.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.details.mapping.IboResourcesHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter24 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        return IboResourcesHolder(resources)
    }
}
