package inv.feature.corpactionsbuybacks.impl.di

import nd1.a_2
import org.koin.core.scope.Scope
import corp.action.mapping.ParticipateCompletionMapper

internal object ParticipateDefinition1 : Function2<Scope, a_2, ParticipateCompletionMapper> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): ParticipateCompletionMapper {
        // No dependencies; a fresh mapper is built on every call.
        return ParticipateCompletionMapper()
    }
}
