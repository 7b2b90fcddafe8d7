/*
 * Koin factory that wraps a WebServiceExecutor from the scope in an
 * AccountsOperationsRepositoryImpl.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.data.repository.AccountsOperationsRepositoryImpl
import inv.network.api.WebServiceExecutor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BririTiaFeatureDefinition2 : Function2<Scope, ParametersHolder, AccountsOperationsRepositoryImpl> {
	/**
	 * Call-site parameters are ignored. Each invocation constructs a new repository instance.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsOperationsRepositoryImpl =
		AccountsOperationsRepositoryImpl(scope.get<WebServiceExecutor>())
}
