/*
 * Koin definition that assembles a TransferRepository from a transfer API object and a JwtSigner,
 * both resolved from the scope.
 */
package inv.feature.briritia.impl.di

import app.auth3.JwtSigner
import pelrimex.TransferPelriMex
import inv.feature.briritia.impl.data.repository.TransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The repository combines the unqualified TransferPelriMex with JwtSigner, in that order.
 */
internal object Definition54 : Function2<Scope, ParametersHolder, TransferRepository> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): TransferRepository {
        // Both lookups pass a null qualifier, so they match only definitions registered without a
        // qualifier. params is not read.
        return TransferRepository(fac.get<TransferPelriMex>(TransferPelriMex::class, null, null), fac.get<JwtSigner>(JwtSigner::class, null, null))
    }
}
