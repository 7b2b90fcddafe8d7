/*
 * Creates an IboAccountInfoMapper from the scope's ResourceText and DcmFeatures, in that order. It
 * takes the same dependency types as AccountInfoMapperImpl in DcmInitialInfoConverter17, though
 * there DcmFeatures is resolved first.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import dcm.DcmFeatures
import ibo.details.mapping.IboAccountInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter26 :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val agreementFlags: DcmFeatures = scope.get<DcmFeatures>()
        return IboAccountInfoMapper(
            resources,
            agreementFlags,
        )
    }
}
