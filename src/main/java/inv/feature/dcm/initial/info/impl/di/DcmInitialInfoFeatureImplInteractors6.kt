/*
 * Koin definition function that builds a GatewayHolder around whatever DcmFeatures the scope
 * resolves. The parameters argument is ignored.
 */
package inv.feature.dcm.initial.info.impl.di

import app.teldanor.GatewayHolder
import dcm.DcmFeatures
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplInteractors6 : Lambda<GatewayHolder>(2),
    Function2<Scope, ParametersHolder, GatewayHolder> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GatewayHolder {
    // When DcmFeatures comes from the Definitions1 binding, this lookup in turn requires a
    // resolvable TextResolver.
    val dcmFeatures = scope.get<DcmFeatures>()
    return GatewayHolder(dcmFeatures)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors6 = DcmInitialInfoFeatureImplInteractors6()
  }
}
