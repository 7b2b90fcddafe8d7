/*
 * Creates an AccountInfoMapperImpl from the scope's DcmFeatures and ResourceText. DcmFeatures is
 * looked up first, yet the constructor takes ResourceText first, so reordering the two lookups
 * leaves the arguments unchanged.
 */
package inv.feature.dcm.initial.info.impl.di

import app.resources.ResourceText
import dcm.DcmFeatures
import ibo.presentation.AccountInfoMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter17 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        val settings: DcmFeatures = scope.get<DcmFeatures>()
        val resources: ResourceText = scope.get<ResourceText>()
        return AccountInfoMapperImpl(
            resources,
            settings,
        )
    }
}
