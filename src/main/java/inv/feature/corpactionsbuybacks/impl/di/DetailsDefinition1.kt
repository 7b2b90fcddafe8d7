package inv.feature.corpactionsbuybacks.impl.di

import fensavio.FensaVioMapper
import nd1.a_2
import org.koin.core.scope.Scope

internal object DetailsDefinition1 : Function2<Scope, a_2, FensaVioMapper> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): FensaVioMapper {
        // Resources and error reporter come from the scope by type; Koin throws if either lacks a
        // definition.
        return FensaVioMapper(
            scope.get(),
            scope.get(),
        )
    }
}
