package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import presentation.PercentFormatter
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter16 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        // Builds presentation.PercentFormatter from ResourceText alone; converters 6, 7, 12 and 15
        // resolve this type.
        return PercentFormatter(resources)
    }
}
