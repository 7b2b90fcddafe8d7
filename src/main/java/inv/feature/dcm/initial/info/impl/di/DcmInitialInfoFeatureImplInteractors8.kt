/*
 * Koin definition function that builds an IboCancelOrderInteractorImpl from the scope's
 * IboCancelOrderApi. The parameters holder is unused, and the companion keeps a single instance of
 * the function.
 */
package inv.feature.dcm.initial.info.impl.di

import inv.feature.dcm.initial.info.impl.domain.interactors.IboCancelOrderInteractorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ibo.source.IboCancelOrderApi

internal class DcmInitialInfoFeatureImplInteractors8 : Lambda<IboCancelOrderInteractorImpl>(2),
    Function2<Scope, ParametersHolder, IboCancelOrderInteractorImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboCancelOrderInteractorImpl {
    // The declared result is the concrete implementation type, so a lookup by any interface it
    // implements finds it only if the registration binds that interface too.
    val cancelOrderApi = scope.get<IboCancelOrderApi>()
    return IboCancelOrderInteractorImpl(cancelOrderApi)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors8 = DcmInitialInfoFeatureImplInteractors8()
  }
}
