package inv.feature.briritia.impl.di

import app.annotations.DebugOnly
import app.keys.KClassKey
import retrofit2.Retrofit
import pelrimex.WithdrawApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates pelrimex.WithdrawApi from the service factory keyed by DebugOnly, not the unqualified
 * one.
 */
internal object Definition47 : Function2<Scope, ParametersHolder, WithdrawApi> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawApi {
        return fac.get<Retrofit>(Retrofit::class, KClassKey(DebugOnly::class), null).create(WithdrawApi::class.java)
    }
}
