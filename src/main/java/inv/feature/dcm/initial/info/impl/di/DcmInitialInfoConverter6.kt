/*
 * Builds a new DrariRioConverter on every call from ResourceText, PathResolver and the
 * presentation PercentFormatter, all resolved from the Koin scope and passed in lookup order.
 * Scope.get throws at the first missing definition, so the later lookups and the constructor do
 * not run, and the declared return type is Any.
 */
package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import app.resources.ResourceText
import ibo.presentation.DrariRioConverter
import presentation.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter6 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val pathResolver: PathResolver = scope.get<PathResolver>()
        // Uses presentation.PercentFormatter; LegacyDrariRioMapper in DcmInitialInfoConverter18
        // takes the same argument order but the details PercentFormatter.
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return DrariRioConverter(
            resources,
            pathResolver,
            percentFormatter,
        )
    }
}
