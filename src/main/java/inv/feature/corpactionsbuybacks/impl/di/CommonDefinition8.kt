/*
 * Creates VelnoTroBuybackDelegate, resolving its three constructor arguments from the Koin scope;
 * each get call infers the requested type from the constructor parameter at the same position.
 */
package inv.feature.corpactionsbuybacks.impl.di

import velnotro.buyback.data.VelnoTroBuybackDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition8 : Function2<Scope, ParametersHolder, VelnoTroBuybackDelegate> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VelnoTroBuybackDelegate {
        return VelnoTroBuybackDelegate(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
