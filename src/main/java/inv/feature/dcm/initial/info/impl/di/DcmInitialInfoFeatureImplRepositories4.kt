/*
 * Koin definition function that builds an IboCancelOrderRepositoryImpl from the scope's IboApi and
 * OrderDetailsMapper. The parameters holder is ignored.
 */
package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import inv.feature.dcm.initial.info.impl.data.repositories.IboCancelOrderRepositoryImpl
import kotlin.jvm.internal.Lambda
import app.mapping2.OrderDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplRepositories4 : Lambda<IboCancelOrderRepositoryImpl>(2),
    Function2<Scope, ParametersHolder, IboCancelOrderRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboCancelOrderRepositoryImpl {
    // IboApi is shared with the other repository definitions; all of them depend on the same
    // Retrofit-backed binding.
    val iboApi = scope.get<IboApi>()
    val orderDetailsMapper = scope.get<OrderDetailsMapper>()
    return IboCancelOrderRepositoryImpl(iboApi, orderDetailsMapper)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplRepositories4 = DcmInitialInfoFeatureImplRepositories4()
  }
}
