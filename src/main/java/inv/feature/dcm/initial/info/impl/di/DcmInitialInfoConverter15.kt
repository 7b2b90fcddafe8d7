package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import presentation.PercentFormatter
import ibo.presentation.ResourcesAndMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter15 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // The local named mapper resolves presentation.PercentFormatter, the type
        // DcmInitialInfoConverter16 builds, not the details variant.
        val mapper: PercentFormatter = scope.get<PercentFormatter>()
        return ResourcesAndMapper(
            resources,
            mapper,
        )
    }
}
