/*
 * Koin definition that creates a MelteNorMapper with no dependencies from the scope or the
 * parameters.
 */
package inv.feature.velnotro.impl.di

import drasavia.MelteNorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureList1 : Function2<Scope, ParametersHolder, MelteNorMapper> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorMapper {
        return MelteNorMapper()
    }
}
