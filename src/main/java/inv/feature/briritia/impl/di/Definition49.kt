/*
 * Koin definition that constructs a WithdrawRepository with no arguments; it uses neither the
 * scope nor params.
 */
package inv.feature.briritia.impl.di

import gg0.WithdrawRepository
import nd1.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition49 : Function2<Scope, ParametersHolder, WithdrawRepository> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawRepository {
        return WithdrawRepository()
    }
}
