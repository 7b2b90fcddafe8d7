package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.details.mapping.IboResourcesHolder
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter24 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // Only ResourceText is needed; a missing ResourceText binding makes scope.get throw.
        return IboResourcesHolder(resources)
    }
}
