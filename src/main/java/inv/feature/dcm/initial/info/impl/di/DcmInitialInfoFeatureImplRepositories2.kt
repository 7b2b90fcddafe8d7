/*
 * Koin definition function that builds an IboOrderRepositoryImpl from the scope's IboApi and a
 * CreateOrderRequestMapper. It passes both positionally in constructor order.
 */
package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import inv.feature.dcm.initial.info.impl.data.repositories.IboOrderRepositoryImpl
import kotlin.jvm.internal.Lambda
import app.mapping2.CreateOrderRequestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplRepositories2 : Lambda<IboOrderRepositoryImpl>(2),
    Function2<Scope, ParametersHolder, IboOrderRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboOrderRepositoryImpl {
    // Resolving IboApi goes through the Retrofit instance registered under the ApiClient type
    // qualifier. A missing client therefore surfaces here as a resolution failure.
    val iboApi = scope.get<IboApi>()
    val createOrderRequestMapper = scope.get<CreateOrderRequestMapper>()
    return IboOrderRepositoryImpl(iboApi, createOrderRequestMapper)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplRepositories2 = DcmInitialInfoFeatureImplRepositories2()
  }
}
