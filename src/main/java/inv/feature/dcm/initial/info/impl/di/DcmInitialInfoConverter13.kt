/*
 * Wraps the scope's ResourceText in a new ResourceHolder on each call. The declared return type is
 * Any, so callers see no concrete type.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.ResourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter13 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        return ResourceHolder(resources)
    }
}
