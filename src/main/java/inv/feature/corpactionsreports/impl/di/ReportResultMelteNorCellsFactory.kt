package inv.feature.corpactionsreports.impl.di

import app.meltenor.cells.MelteNorCellsV3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ReportResultMelteNorCellsFactory : Function2<Scope, ParametersHolder, MelteNorCellsV3> {
    /**
     * Every invoke builds a new MelteNorCellsV3; scope and params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorCellsV3 = MelteNorCellsV3()
}
