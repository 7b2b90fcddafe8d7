package inv.feature.portfolio.main.composite.impl.di

import app.composite.di.AccountDetailsViewModelType
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import portfolio.api2.PortfolioApi

// The service factory is resolved under the AccountDetailsViewModelType qualifier
internal var PortfolioApiFactory = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>(qualifier = TypeQualifier(AccountDetailsViewModelType::class))
        .create(PortfolioApi::class.java) as PortfolioApi
}
