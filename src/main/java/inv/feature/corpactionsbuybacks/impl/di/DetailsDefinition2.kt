package inv.feature.corpactionsbuybacks.impl.di

import app.dates.DaysLeft
import nd1.a_2
import org.koin.core.scope.Scope

internal object DetailsDefinition2 : Function2<Scope, a_2, DaysLeft> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): DaysLeft {
        // No dependencies; every call returns a separate DaysLeft instance.
        return DaysLeft()
    }
}
