package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import details.PercentFormatter
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter25 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // Builds details.PercentFormatter, distinct from the presentation type
        // DcmInitialInfoConverter16 builds.
        return PercentFormatter(resources)
    }
}
