package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.presentation.OrderHeaderBuilder
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter14 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // The declared return type is Any, so callers see OrderHeaderBuilder only after a cast.
        return OrderHeaderBuilder(resources)
    }
}
