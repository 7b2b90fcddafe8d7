package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import app.resources.ResourceText
import ibo.details.mapping.LegacyDrariRioMapper
import details.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter18 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val pathResolver: PathResolver = scope.get<PathResolver>()
        // This PercentFormatter comes from the details package, unlike the presentation one given
        // to DrariRioConverter in DcmInitialInfoConverter6 with matching argument order.
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return LegacyDrariRioMapper(
            resources,
            pathResolver,
            percentFormatter,
        )
    }
}
