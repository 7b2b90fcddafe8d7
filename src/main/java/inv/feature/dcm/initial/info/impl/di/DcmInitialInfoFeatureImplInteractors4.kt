package inv.feature.dcm.initial.info.impl.di

import app.auth3.JwtSigner
import app.teldanor.TeldaNorOrderCreator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ibo.source.IboOrderStatusSource

internal class DcmInitialInfoFeatureImplInteractors4 : Lambda<TeldaNorOrderCreator>(2),
    Function2<Scope, ParametersHolder, TeldaNorOrderCreator> {
  /**
   * Produces the TeldaNorOrderCreator that ViewModels10 resolves; both an IboOrderStatusSource
   * and a JwtSigner must be resolvable from this scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): TeldaNorOrderCreator {
    val orderStatusSource = scope.get<IboOrderStatusSource>()
    val jwtSigner = scope.get<JwtSigner>()
    return TeldaNorOrderCreator(orderStatusSource, jwtSigner)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors4 = DcmInitialInfoFeatureImplInteractors4()
  }
}
