package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.details.mapping.IboCancelOrderMapper
import details.PercentFormatter
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter23 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // Uses details.PercentFormatter, the type DcmInitialInfoConverter25 builds;
        // IboCancelOrderConverter in DcmInitialInfoConverter12 uses the presentation one instead.
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return IboCancelOrderMapper(
            resources,
            percentFormatter,
        )
    }
}
