/*
 * Koin factory for MelteNorCellsV2 that takes no dependencies or parameters and constructs a new
 * instance on each invocation.
 */
package inv.feature.corpactionsreports.impl.di

import app.meltenor.cells.MelteNorCellsV2
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MelteNorCellsV2Definition : Function2<Scope, ParametersHolder, MelteNorCellsV2> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorCellsV2 {
        return MelteNorCellsV2()
    }
}
