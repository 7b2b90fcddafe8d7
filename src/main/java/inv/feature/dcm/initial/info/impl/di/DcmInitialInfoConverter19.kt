/*
 * Builds details.IboDetailsMapper from ResourceText and the details-package PercentFormatter. This
 * IboDetailsMapper is a different type from app.mapping2.IboDetailsMapper, which
 * DcmInitialInfoConverter2 builds from a PathResolver alone.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import details.IboDetailsMapper
import details.PercentFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter19 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val percentFormatter: PercentFormatter = scope.get<PercentFormatter>()
        return IboDetailsMapper(
            resources,
            percentFormatter,
        )
    }
}
