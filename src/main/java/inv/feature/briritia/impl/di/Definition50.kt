package inv.feature.briritia.impl.di

import gg0.WithdrawDataSource
import gg0.WithdrawRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The data source depends only on the gg0 WithdrawRepository, unqualified.
 */
internal object Definition50 : Function2<Scope, ParametersHolder, WithdrawDataSource> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawDataSource {
        return WithdrawDataSource(fac.get<WithdrawRepository>(WithdrawRepository::class, null, null))
    }
}
