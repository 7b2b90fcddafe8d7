/*
 * Koin definition function that builds the GraphQL-backed IboParticipationGqlService over the
 * scope's ApolloClient. The participation commission repository definition resolves this service
 * by type.
 */
package inv.feature.dcm.initial.info.impl.di

import inv.feature.dcm.initial.info.impl.data.network.IboParticipationGqlService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.apollographql.apollo3.ApolloClient

internal class DcmInitialInfoFeatureImplNetwork1 : Lambda<IboParticipationGqlService>(2),
    Function2<Scope, ParametersHolder, IboParticipationGqlService> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboParticipationGqlService {
    // The ApolloClient is fetched without a qualifier, unlike the Retrofit lookup for IboApi, so
    // it must be registered as the default ApolloClient.
    val client = scope.get<ApolloClient>()
    return IboParticipationGqlService(client)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplNetwork1 = DcmInitialInfoFeatureImplNetwork1()
  }
}
