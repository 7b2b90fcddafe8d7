/*
 * Builds an IboCancelOrderMapper from ResourceText and the details-package PercentFormatter. It
 * takes the same two kinds of argument as IboCancelOrderConverter in DcmInitialInfoConverter12,
 * but that one receives the presentation PercentFormatter.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import ibo.details.mapping.IboCancelOrderMapper
import details.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter23 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return IboCancelOrderMapper(
            resources,
            percentFormatter,
        )
    }
}
