/*
 * Builds VelnoTroBuybackRepositoryImpl from seven scope lookups, each typed by the constructor
 * parameter it fills.
 */
package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.data.repository.VelnoTroBuybackRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition6 : Function2<Scope, ParametersHolder, VelnoTroBuybackRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VelnoTroBuybackRepositoryImpl {
        // Only dispatcherProvider is passed by name, and a positional argument follows it, so
        // Kotlin requires that named argument to stay in its own sixth position.
        return VelnoTroBuybackRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            dispatcherProvider = scope.get(),
            scope.get(),
        )
    }
}
