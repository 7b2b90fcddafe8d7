package inv.feature.corpactionsreports.impl.di

import app.meltenor.cells.MelteNorCellsV1
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MelteNorCellsV1Definition : Function2<Scope, ParametersHolder, MelteNorCellsV1> {
    /**
     * No dependencies or parameters. Every invocation returns a new MelteNorCellsV1.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorCellsV1 {
        return MelteNorCellsV1()
    }
}
