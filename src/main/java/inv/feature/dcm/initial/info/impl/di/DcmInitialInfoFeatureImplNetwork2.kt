package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import ee1.v_2
import inv.network.di.ApiClient
import kotlin.jvm.internal.Lambda
import nd1.a_2
import app.keys.c_2
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplNetwork2 : Lambda<IboApi>(2), Function2<Scope, a_2,
    IboApi> {
  /**
   * Unlike the other definitions here, IboApi is not constructed directly; resolution fails if no
   * v_2 is registered under this qualifier.
   */
  override fun invoke(scope: Scope, parameters: a_2): IboApi {
    // The client is registered under a qualifier keyed by the ApiClient type
    val qualifier = c_2(ApiClient::class)
    return scope.get<v_2>(qualifier = qualifier).b(IboApi::class.java)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplNetwork2 = DcmInitialInfoFeatureImplNetwork2()
  }
}
