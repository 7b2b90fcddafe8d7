/*
 * Koin definition function that assembles an IboParticipationCommissionRepositoryImpl. It combines
 * the GraphQL participation service, a RangeMapper and a DispatcherProvider, all resolved from the
 * scope.
 */
package inv.feature.dcm.initial.info.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.dcm.initial.info.impl.data.network.IboParticipationGqlService
import inv.feature.dcm.initial.info.impl.data.repositories.IboParticipationCommissionRepositoryImpl
import kotlin.jvm.internal.Lambda
import app.mapping2.RangeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplRepositories3 :
    Lambda<IboParticipationCommissionRepositoryImpl>(2), Function2<Scope, ParametersHolder,
    IboParticipationCommissionRepositoryImpl> {
  /**
   * The returned type is the concrete implementation, and the ParametersHolder is never read.
   */
  override
      fun invoke(scope: Scope, parameters: ParametersHolder): IboParticipationCommissionRepositoryImpl
      {
    // This service comes from the Network1 definition, which itself needs an ApolloClient. The
    // whole chain must be resolvable before this repository can be built.
    val gqlService = scope.get<IboParticipationGqlService>()
    val rangeMapper = scope.get<RangeMapper>()
    val dispatcherProvider = scope.get<DispatcherProvider>()
    return IboParticipationCommissionRepositoryImpl(gqlService, rangeMapper, dispatcherProvider)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplRepositories3 = DcmInitialInfoFeatureImplRepositories3()
  }
}
