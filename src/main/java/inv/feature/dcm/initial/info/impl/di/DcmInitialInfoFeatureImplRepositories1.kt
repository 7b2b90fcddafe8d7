/*
 * Koin definition function that assembles an IboRepositoryImpl from the IboApi and two mappers,
 * InitialTeldaNorMapper and IboDetailsMapper. All three come from the scope, and the parameters
 * holder is ignored.
 */
package inv.feature.dcm.initial.info.impl.di

import ibo.api.IboApi
import inv.feature.dcm.initial.info.impl.data.repositories.IboRepositoryImpl
import kotlin.jvm.internal.Lambda
import app.mapping2.IboDetailsMapper
import app.mapping2.InitialTeldaNorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplRepositories1 : Lambda<IboRepositoryImpl>(2),
    Function2<Scope, ParametersHolder, IboRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboRepositoryImpl {
    // IboApi is produced by the Network2 definition from a qualified Retrofit, so this lookup also
    // fails when that Retrofit is missing.
    val iboApi = scope.get<IboApi>()
    val initialTeldaNorMapper = scope.get<InitialTeldaNorMapper>()
    val iboDetailsMapper = scope.get<IboDetailsMapper>()
    return IboRepositoryImpl(iboApi, initialTeldaNorMapper, iboDetailsMapper)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplRepositories1 = DcmInitialInfoFeatureImplRepositories1()
  }
}
