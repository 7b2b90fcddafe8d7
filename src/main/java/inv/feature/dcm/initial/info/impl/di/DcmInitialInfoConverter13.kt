package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.ResourceHolder
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter13 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // Needs only ResourceText; Koin throws if the scope cannot resolve it.
        return ResourceHolder(resources)
    }
}
