package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import details.IboDetailsMapper
import details.PercentFormatter
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter19 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        // This is details.IboDetailsMapper; DcmInitialInfoConverter2 builds a different,
        // same-named mapping.IboDetailsMapper from a PathResolver only.
        return IboDetailsMapper(
            resources,
            percentFormatter,
        )
    }
}
