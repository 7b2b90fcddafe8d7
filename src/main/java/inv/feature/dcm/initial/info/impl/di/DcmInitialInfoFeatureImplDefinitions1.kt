/*
 * Koin definition function that binds the DcmFeatures interface to a DcmFeaturesImpl. It wraps the
 * scope's TextResolver, so callers asking for DcmFeatures receive the implementation.
 */
package inv.feature.dcm.initial.info.impl.di

import dcm.DcmFeatures
import dcm.DcmFeaturesImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.TextResolver

internal class DcmInitialInfoFeatureImplDefinitions1 : Lambda<DcmFeatures>(2), Function2<Scope, ParametersHolder,
    DcmFeatures> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DcmFeatures {
    // Koin's get throws when no TextResolver definition is resolvable, so a TextResolver must be
    // registered before DcmFeatures is requested.
    val textResolver = scope.get<TextResolver>()
    return DcmFeaturesImpl(textResolver)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplDefinitions1 = DcmInitialInfoFeatureImplDefinitions1()
  }
}
