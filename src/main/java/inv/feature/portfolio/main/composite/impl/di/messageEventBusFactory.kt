/*
 * Creates a new MessageEventBus on every invoke; sharing one bus depends on how Koin registers
 * this factory.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.events6.MessageEventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object messageEventBusFactory : Function2<Scope, ParametersHolder, MessageEventBus> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = MessageEventBus()
}
