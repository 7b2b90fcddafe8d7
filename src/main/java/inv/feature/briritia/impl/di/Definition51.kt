package inv.feature.briritia.impl.di

import gg0.WithdrawApi
import nd1.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This gg0.WithdrawApi is a different type from the pelrimex.WithdrawApi built from the factory.
 */
internal object Definition51 : Function2<Scope, ParametersHolder, WithdrawApi> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawApi {
        return WithdrawApi()
    }
}
