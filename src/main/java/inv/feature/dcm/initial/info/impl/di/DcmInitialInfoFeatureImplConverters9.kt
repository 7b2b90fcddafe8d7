/*
 * Koin definition function that creates an OrderStateConverter with no dependencies; the companion
 * holds the single function object used to register it.
 */
package inv.feature.dcm.initial.info.impl.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ibo.presentation.OrderStateConverter

internal class DcmInitialInfoFeatureImplConverters9 : Lambda<OrderStateConverter>(2),
    Function2<Scope, ParametersHolder, OrderStateConverter> {
  /**
   * Both arguments are ignored, and every invocation returns a fresh converter.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OrderStateConverter =
      OrderStateConverter()

  public companion object {
    public val instance: DcmInitialInfoFeatureImplConverters9 = DcmInitialInfoFeatureImplConverters9()
  }
}
