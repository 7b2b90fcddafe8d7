package inv.feature.briritia.impl.di

import app.annotations.DebugOnly
import app.keys.KClassKey
import retrofit2.Retrofit
import pelrimex.TransferPelriMex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates TransferPelriMex from the DebugOnly-keyed factory; the key must match a registered
 * factory definition.
 */
internal object Definition48 : Function2<Scope, ParametersHolder, TransferPelriMex> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): TransferPelriMex {
        return fac.get<Retrofit>(Retrofit::class, KClassKey(DebugOnly::class), null).create(TransferPelriMex::class.java)
    }
}
