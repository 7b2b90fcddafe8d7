/*
 * Koin definition function that builds an OrderDetailsConverter without reading anything from the
 * scope; the companion keeps one shared instance of the function for registration.
 */
package inv.feature.dcm.initial.info.impl.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ibo.presentation.OrderDetailsConverter

internal class DcmInitialInfoFeatureImplConverters8 : Lambda<OrderDetailsConverter>(2),
    Function2<Scope, ParametersHolder, OrderDetailsConverter> {
  /**
   * Neither the scope nor the parameters are used, and each call constructs a new converter.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OrderDetailsConverter =
      OrderDetailsConverter()

  public companion object {
    public val instance: DcmInitialInfoFeatureImplConverters8 = DcmInitialInfoFeatureImplConverters8()
  }
}
