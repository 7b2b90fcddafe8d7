/*
 * Creates ParticipateCompletionMapper with its no-argument constructor; it pulls nothing from the
 * Koin scope, and the parameters holder passed in is ignored.
 */
package inv.feature.corpactionsbuybacks.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import corp.action.mapping.ParticipateCompletionMapper

internal object ParticipateDefinition1 : Function2<Scope, ParametersHolder, ParticipateCompletionMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ParticipateCompletionMapper {
        return ParticipateCompletionMapper()
    }
}
