/*
 * Creates BundleBuilder, passing the resources value resolved from the Koin scope by the type of
 * the resources parameter; the parameters holder is unused.
 */
package inv.feature.corpactionsbuybacks.impl.di

import buybackformat.BundleBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationDefinition1 : Function2<Scope, ParametersHolder, BundleBuilder> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BundleBuilder {
        return BundleBuilder(resources = scope.get())
    }
}
