/*
 * Koin definition that returns a new DateParser without reading anything from the scope.
 */
package inv.feature.velnotro.impl.di

import app.time.DateParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommonConverters2 : Function2<Scope, ParametersHolder, DateParser> {

    override fun invoke(p1: Scope, p2: ParametersHolder): DateParser {
        return DateParser()
    }
}
