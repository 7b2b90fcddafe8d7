package inv.feature.corpactionsbuybacks.impl.di

import retrofit2.Retrofit
import eltalin.VelnoTroBuybacksApi
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Resolves the factory registered under the ApiClient type qualifier; an Retrofit
 * definition without that qualifier is not matched here.
 */
internal object CommonDefinition1 : Function2<Scope, ParametersHolder, VelnoTroBuybacksApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VelnoTroBuybacksApi {
        // Фабрика сервисов берётся по квалификатору клиента ApiClient.
        val qualifier = TypeQualifier(ApiClient::class)
        return scope.get<Retrofit>(
            qualifier = qualifier,
        ).create(VelnoTroBuybacksApi::class.java)
    }
}
