package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import ee1.v_2
import inv.network.di.ApiClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplNetwork2 : Lambda<IboApi>(2), Function2<Scope, ParametersHolder,
    IboApi> {
  /**
   * Unlike the other definitions here, IboApi is not constructed directly; resolution fails if no
   * v_2 is registered under this qualifier.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboApi {
    // The client is registered under a qualifier keyed by the ApiClient type
    val qualifier = TypeQualifier(ApiClient::class)
    return scope.get<v_2>(qualifier = qualifier).b(IboApi::class.java)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplNetwork2 = DcmInitialInfoFeatureImplNetwork2()
  }
}
