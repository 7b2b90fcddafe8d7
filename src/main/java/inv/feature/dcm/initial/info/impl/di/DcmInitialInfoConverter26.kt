package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import dcm.DcmFeatures
import ibo.details.mapping.IboAccountInfoMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter26 :
    (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val resources: ResourceText = scope.get<ResourceText>()
        val agreementFlags: DcmFeatures = scope.get<DcmFeatures>()
        // Same inputs as AccountInfoMapperImpl in DcmInitialInfoConverter17, but builds
        // IboAccountInfoMapper from ibo.details.mapping, same argument order.
        return IboAccountInfoMapper(
            resources,
            agreementFlags,
        )
    }
}
