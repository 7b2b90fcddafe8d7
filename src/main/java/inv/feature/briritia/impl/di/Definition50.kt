/*
 * Koin definition that builds a WithdrawDataSource whose only constructor argument comes from
 * fac.b called with the WithdrawRepository class; params is not read.
 */
package inv.feature.briritia.impl.di

import gg0.WithdrawDataSource
import gg0.WithdrawRepository
import nd1.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition50 : Function2<Scope, ParametersHolder, WithdrawDataSource> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawDataSource {
        return WithdrawDataSource(fac.b<WithdrawRepository>(null, WithdrawRepository::class, null))
    }
}
