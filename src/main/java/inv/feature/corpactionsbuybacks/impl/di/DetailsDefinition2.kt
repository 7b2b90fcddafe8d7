/*
 * Creates DaysLeft with no arguments; this definition depends on nothing else in the Koin scope
 * and ignores its parameters.
 */
package inv.feature.corpactionsbuybacks.impl.di

import app.dates.DaysLeft
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsDefinition2 : Function2<Scope, ParametersHolder, DaysLeft> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DaysLeft {
        return DaysLeft()
    }
}
