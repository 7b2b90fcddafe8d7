/*
 * Resolves a ComponentCallback from the owner's Koin scope without a qualifier, building its
 * parameters from the wrapped function, whose result must be a ParametersHolder or the cast
 * throws.
 */
package inv.feature.stories.impl.presentation.fragment

import app.component.callback.ComponentCallback
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.ParametersHolder

internal class InjectUnsafeLambda1(
   private val scopeOwner: AndroidScopeComponent,
   private val function: () -> Any?,
) : () -> Any? {
   override operator fun invoke(): Any? = scopeOwner.scope.get(
      ComponentCallback::class,
      null,
   ) { function() as ParametersHolder }
}
