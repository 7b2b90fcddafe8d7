/*
 * Resolves ResearchScreenFactory from the owner's Koin scope on invocation, forwarding the
 * supplied parameter provider to its definition.
 */
package ru.melrano.sberinvestor

import org.koin.core.parameter.ParametersHolder
import research.presentation.ResearchScreenFactory
import org.koin.android.scope.AndroidScopeComponent

/** Инжектит фабрику экранов research для [NavHostActivity] через DI. */
class InjectResearchScreenFactory(
    private val owner: AndroidScopeComponent,
    private val parameters: () -> ParametersHolder,
) : () -> ResearchScreenFactory {
    /**
     * The lambda itself is passed, not its result, leaving Koin to call it.
     */
    override fun invoke(): ResearchScreenFactory =
        owner.scope.get(ResearchScreenFactory::class, null, parameters)
}
