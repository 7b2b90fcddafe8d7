/*
 * Koin definition that creates a MelteNorItemConverter with no arguments; it uses neither the
 * scope nor the parameters.
 */
package inv.feature.velnotro.impl.di

import velnotro.presentation.MelteNorItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureFeedInInstrument1 : Function2<Scope, ParametersHolder, MelteNorItemConverter> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MelteNorItemConverter {
        return MelteNorItemConverter()
    }
}
