package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import retrofit2.Retrofit
import inv.network.di.ApiClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplNetwork2 : Lambda<IboApi>(2), Function2<Scope, ParametersHolder,
    IboApi> {
  /**
   * Unlike the other definitions here, IboApi is not constructed directly; resolution fails if no
   * Retrofit is registered under this qualifier.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboApi {
    // The client is registered under a qualifier keyed by the ApiClient type
    val qualifier = TypeQualifier(ApiClient::class)
    return scope.get<Retrofit>(qualifier = qualifier).create(IboApi::class.java)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplNetwork2 = DcmInitialInfoFeatureImplNetwork2()
  }
}
