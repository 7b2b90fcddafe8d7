package inv.feature.corpactionsbuybacks.impl.di

import velnotro.buyback.data.VelnoTroBuybackDelegate
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition8 : Function2<Scope, a_2, VelnoTroBuybackDelegate> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): VelnoTroBuybackDelegate {
        // Both impl and fake are resolved on every call, so each needs a definition regardless of
        // flags.
        return VelnoTroBuybackDelegate(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
