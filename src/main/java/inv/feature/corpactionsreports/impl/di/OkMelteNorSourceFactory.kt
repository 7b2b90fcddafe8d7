/*
 * Builds an OkMelteNorSource around the ReportStorage found in the scope, as a Koin definition
 * function whose parameters are unused.
 */
package inv.feature.corpactionsreports.impl.di

import app.fenvinor.OkMelteNorSource
import app.reports2.ReportStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class OkMelteNorSourceFactory private constructor() :
        Function2<Scope, ParametersHolder, OkMelteNorSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkMelteNorSource {
        // A definition that exposes the ReportStorage type itself must be reachable from this
        // scope.
        return OkMelteNorSource(p1.get<ReportStorage>())
    }

    companion object {
        val instance = OkMelteNorSourceFactory()
    }
}
