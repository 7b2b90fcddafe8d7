package inv.feature.corpactionsreports.impl.di

import retrofit2.Retrofit
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import reports.api.DepositoryReportsApi

private class DepositoryReportsApiFactory private constructor() :
        Function2<Scope, ParametersHolder, DepositoryReportsApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DepositoryReportsApi {
        // Picks the Retrofit registered under the ApiClient type qualifier; an
        // unqualified factory binding does not match this lookup.
        return p1.get<Retrofit>(qualifier = TypeQualifier(ApiClient::class))
                .create<DepositoryReportsApi>(DepositoryReportsApi::class.java)
    }

    companion object {
        val instance = DepositoryReportsApiFactory()
    }
}
