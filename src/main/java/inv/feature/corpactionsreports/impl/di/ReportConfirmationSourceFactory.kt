/*
 * Builds a ReportConfirmationSource, as a Koin definition function, from three things resolved
 * from the calling scope: the confirmation repository, the OkMelteNorSource and the BuybackFlags.
 * The parameters are unused. The first two are produced by ReportConfirmationRepositoryFactory and
 * OkMelteNorSourceFactory, so those definitions must be reachable from this scope before this one
 * can resolve.
 */
package inv.feature.corpactionsreports.impl.di

import app.fenvinor.OkMelteNorSource
import app.fenvinor.ReportConfirmationSource
import depository.BuybackFlags
import inv.feature.corpactionsreports.impl.data.confirmation.repository.ReportConfirmationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportConfirmationSourceFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportConfirmationSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportConfirmationSource {
        // Asks for the concrete ReportConfirmationRepositoryImpl and OkMelteNorSource, so those
        // exact types must be registered, not only supertypes.
        return ReportConfirmationSource(
            p1.get<ReportConfirmationRepositoryImpl>(),
            p1.get<OkMelteNorSource>(),
            p1.get<BuybackFlags>(),
        )
    }

    companion object {
        val instance = ReportConfirmationSourceFactory()
    }
}
